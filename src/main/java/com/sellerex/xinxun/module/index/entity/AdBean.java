/*
 * Holds one advertisement record with its type, image path, link, a sort value, and start and end
 * times wrapped in StartOrEndTimeBean. It has plain getters and setters with no checks. toString
 * quotes the string fields and prints the time beans through their own toString.
 */
package com.sellerex.xinxun.module.index.entity;

public class AdBean {
    private String adType;
    /**
     * Object fields stay null until their setters run, because the class has no constructor that
     * fills them.
     */
    private StartOrEndTimeBean endTime;
    private int id;
    private String img;
    private String link;
    private int sorts;
    private StartOrEndTimeBean startTime;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public StartOrEndTimeBean getEndTime() {
        return endTime;
    }

    public void setEndTime(StartOrEndTimeBean endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSorts() {
        return sorts;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    public StartOrEndTimeBean getStartTime() {
        return startTime;
    }

    public void setStartTime(StartOrEndTimeBean startTime) {
        this.startTime = startTime;
    }

    /**
     * A time field that is still null prints as "null" here, with no exception.
     */
    @Override
    public String toString() {
        return "AdBean{" +
                "adType='" + adType + '\'' +
                ", endTime=" + endTime +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", link='" + link + '\'' +
                ", sorts=" + sorts +
                ", startTime=" + startTime +
                '}';
    }
}
