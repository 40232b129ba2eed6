// Part of the backend replacement: the paths of the community part of the app.
package stubs.backend;

class CommunityApi {

    static void register(final Backend b) {
    }
}
