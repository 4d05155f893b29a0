package tradewebstub;

/** The stub server's calls for its screens (filled by their issue). */
final class TransactionsApi {
    private TransactionsApi() {
    }

    static void register(TradeWebServer server) {
    }
}
