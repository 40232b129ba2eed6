// Part of the backend replacement: the paths of the news part of the app. The articles table holds
// the articles (type 0 beginner, 1 advanced, 2 near; headImg is the article picture, shown as the
// publisher's avatar too); newsAds holds the banner ads of each type (link = the article id).
// Comments on articles are the "zx" rows of the comments table (CommonApi).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NewsApi {

    static void register(final Backend b) {
        b.on("article/index.api", p -> {
            String type = p.get("type");
            JsonArray ads = new JsonArray();
            for (JsonElement row : b.table("newsAds")) {
                JsonObject ad = row.getAsJsonObject();
                if (ad.get("type").getAsString().equals(type)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("img", ad.get("img").getAsString());
                    o.addProperty("link", ad.get("link").getAsInt());
                    ads.add(o);
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = b.table("articles").size() - 1; i >= 0; i--) {
                JsonObject article = b.table("articles").get(i).getAsJsonObject();
                if (article.get("type").getAsString().equals(type)) {
                    rows.add(articleRow(b, article));
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("adList", ads);
            o.add("articleList", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
            return o;
        });
        b.on("article/loadArticleInfo.api", p -> {
            JsonObject article = b.find("articles", "id", p.get("id"));
            if (article == null) {
                return Backend.result("文章不存在");
            }
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"title", "publisher", "createTime", "headImg", "content"}) {
                detail.add(field, article.get(field));
            }
            JsonObject o = Backend.result("ok");
            o.add("article", detail);
            JsonObject related = related(b, article);
            if (related != null) {
                o.add("articleList", articleRow(b, related));
            }
            return o;
        });
        b.on("article/searchArticle.api", p -> {
            String keyWord = p.get("keyWord");
            JsonArray rows = new JsonArray();
            for (int i = b.table("articles").size() - 1; i >= 0; i--) {
                JsonObject article = b.table("articles").get(i).getAsJsonObject();
                if (article.get("title").getAsString().contains(keyWord) || article.get("des").getAsString().contains(keyWord)) {
                    rows.add(articleRow(b, article));
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("articleList", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
            return o;
        });
    }

    /** An article as the lists show it, with its comment count. */
    static JsonObject articleRow(Backend b, JsonObject article) {
        JsonObject row = new JsonObject();
        row.addProperty("id", article.get("id").getAsInt());
        row.addProperty("headImg", article.get("headImg").getAsString());
        row.addProperty("title", article.get("title").getAsString());
        row.addProperty("des", article.get("des").getAsString());
        row.addProperty("commentNum", CommonApi.comments(b, "zx", article.get("id").getAsInt()).size());
        return row;
    }

    /** The related article: the next older one of the same type, else the newest other one of it. */
    private static JsonObject related(Backend b, JsonObject article) {
        JsonObject newest = null;
        JsonObject older = null;
        for (JsonElement row : b.table("articles")) {
            JsonObject other = row.getAsJsonObject();
            if (other == article || !other.get("type").getAsString().equals(article.get("type").getAsString())) {
                continue;
            }
            newest = other;
            if (other.get("id").getAsInt() < article.get("id").getAsInt()) {
                older = other;
            }
        }
        return older != null ? older : newest;
    }
}
