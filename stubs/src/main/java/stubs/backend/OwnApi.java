// Part of the backend replacement: the paths of the own part of the app.
package stubs.backend;

class OwnApi {

    static void register(final Backend b) {
    }
}
