package tradewebstub;

/** The stub server's calls for its screens (filled by their issue). */
final class RequestsApi {
    private RequestsApi() {
    }

    static void register(TradeWebServer server) {
    }
}
