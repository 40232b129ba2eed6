// Part of the backend replacement: the paths of the index part of the app.
package stubs.backend;

class IndexApi {

    static void register(final Backend b) {
    }
}
