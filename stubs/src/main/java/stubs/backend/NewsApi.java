// Part of the backend replacement: the paths of the news part of the app.
package stubs.backend;

class NewsApi {

    static void register(final Backend b) {
    }
}
