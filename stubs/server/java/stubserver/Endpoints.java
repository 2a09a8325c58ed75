/* Part of the backend stand-in (see StubServer): registers every group of endpoints. */
package stubserver;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        ImEndpoints.register(server);
        // Before BiddingResumeEndpoints: its JobOper handler extends the one registered here.
        AccountCompanyJobEndpoints.register(server);
        BiddingResumeEndpoints.register(server);
        AppInfoEndpoints.register(server);
        HomeEndpoints.register(server);
    }
}
