package tradewebstub;

/** The stub server's calls for its screens (filled by their issue). */
final class AccountsApi {
    private AccountsApi() {
    }

    static void register(TradeWebServer server) {
    }
}
