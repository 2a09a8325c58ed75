/* Part of the backend stand-in (see StubServer): registers every area's endpoints. */
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        AreaFEndpoints.register(server);
        // Before AreaDEEndpoints: its JobOper handler extends the one registered here.
        AreaBCEndpoints.register(server);
        AreaDEEndpoints.register(server);
        AreaA2Endpoints.register(server);
        AreaAEndpoints.register(server);
    }
}
