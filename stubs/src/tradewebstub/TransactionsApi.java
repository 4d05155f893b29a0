package tradewebstub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The stub server's transaction and profit-and-loss calls, from the client's rows in
 * transactions.json: deliveries and financial transactions ("transactions", each row's "_seg" a
 * TransactionSegments code, deliveries with their scrip code in "_scrip"), cash P&L ("cashTrades",
 * "cashCharges") and F&O P&L ("foRows"). Dates sent and compared are yyyyMMdd.
 */
final class TransactionsApi {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private TransactionsApi() {
    }

    static void register(TradeWebServer server) {
        server.route("GET", "TradeMobile/GetTrxDates", req -> dates(server, req));
        server.route("GET", "TradeMobile/GetTrxItems", req -> scrips(server, req));
        server.route("GET", "TradeMobile/GetTrxItemsDetail",
                req -> transactions(server, req, r -> r.path("_scrip").asText().equals(req.query("ScripCd"))));
        server.route("GET", "TradeMobile/GetTradesForDate",
                req -> transactions(server, req, r -> day(r).equals(req.query("StartDt"))));
        server.route("GET", "TradeMobile/GetInvestorPLCash", req -> cashPl(server, req));
        server.route("GET", "TradeMobile/GetInvestorPLFO", req -> foPl(server, req));
    }

    /** The client's transactions of the segment Seg that pass the test. */
    private static List<JsonNode> transactions(TradeWebServer server, TradeWebServer.Req req, Predicate<JsonNode> test)
            throws TradeWebServer.Unauthorized {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode row : server.rows(req.client(), "transactions")) {
            if (row.path("_seg").asText().equals(req.query("Seg")) && test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A transaction's date (TD_Date, dd-MM-yyyy) as yyyyMMdd. */
    private static String day(JsonNode row) {
        return LocalDate.parse(row.path("TD_Date").asText(), SHOWN).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The distinct dates of the segment's transactions, each split into year, month and day. */
    private static Object dates(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        TreeSet<String> days = new TreeSet<>();
        transactions(server, req, r -> true).forEach(r -> days.add(day(r)));
        List<Map<String, String>> out = new ArrayList<>();
        for (String d : days) {
            out.add(Map.of("TD_Year", d.substring(0, 4), "TD_Month", d.substring(4, 6), "TD_Day", d.substring(6)));
        }
        return out;
    }

    /** The distinct scrips of the segment's transactions, in order of first appearance. */
    private static Object scrips(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        for (JsonNode r : transactions(server, req, x -> true)) {
            out.putIfAbsent(r.path("_scrip").asText(), Map.of("TD_Security", r.path("TD_Security").asText(), "SS_Cd", r.path("_scrip").asText()));
        }
        return new ArrayList<>(out.values());
    }

    /** The client's rows of a list whose date (the key given) lies in FromDt..ToDt. */
    private static List<JsonNode> inRange(TradeWebServer server, TradeWebServer.Req req, String list, String dateKey)
            throws TradeWebServer.Unauthorized {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode row : server.rows(req.client(), list)) {
            String d = row.path(dateKey).asText();
            if (d.compareTo(req.query("FromDt")) >= 0 && d.compareTo(req.query("ToDt")) <= 0) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * ReportType S: per scrip, the range's trades summed, the net quantity valued at the market rate (null
     * when its trades carry none);
     * C: the range's charges summed per description; D: the range's trades of the scrip ScripCd.
     */
    private static Object cashPl(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        List<JsonNode> trades = inRange(server, req, "cashTrades", "TradeDt");
        switch (req.query("ReportType")) {
            case "D":
                trades.removeIf(t -> !t.path("ScripCode").asText().equals(req.query("ScripCd")));
                return trades;
            case "C":
                Map<String, Double> charges = new LinkedHashMap<>();
                inRange(server, req, "cashCharges", "_date").forEach(c -> charges.merge(c.path("ChargeDesc").asText(), c.path("Charges").asDouble(), Double::sum));
                List<Map<String, Object>> rows = new ArrayList<>();
                charges.forEach((desc, amount) -> rows.add(Map.of("ChargeDesc", desc, "Charges", round(amount))));
                return rows;
            case "S":
                Map<String, ObjectNode> scrips = new LinkedHashMap<>();
                for (JsonNode t : trades) {
                    ObjectNode s = scrips.computeIfAbsent(t.path("ScripCode").asText(), k -> server.json.createObjectNode()
                            .put("ScripCode", k).put("ScripName", t.path("ScripName").asText())
                            .put("BQty", 0.0).put("BAmount", 0.0).put("SQty", 0.0).put("SAmount", 0.0));
                    String side = t.path("BSFlag").asText();
                    s.put(side + "Qty", s.path(side + "Qty").asDouble() + t.path("Qty").asDouble());
                    s.put(side + "Amount", round(s.path(side + "Amount").asDouble() + t.path("Qty").asDouble() * t.path("Rate").asDouble()));
                    s.set("MarketRate", t.get("MarketRate"));
                }
                for (ObjectNode s : scrips.values()) {
                    double netQty = s.path("BQty").asDouble() - s.path("SQty").asDouble();
                    s.put("NetQty", netQty);
                    s.put("NetAmount", round(s.path("BAmount").asDouble() - s.path("SAmount").asDouble()));
                    s.put("PL", round(s.path("SAmount").asDouble() - s.path("BAmount").asDouble() + netQty * s.path("MarketRate").asDouble()));
                }
                return new ArrayList<>(scrips.values());
            default:
                return List.of();
        }
    }

    /**
     * The range's rows of the Exchange; brought-forward option positions ("_bf") only with
     * IncludeBfOptions. A series' MTM is its sell value less its buy value plus its outstanding
     * quantity valued at: for futures the closing price; for options by BfOptionPL, 0 the closing
     * premium, 1 the value at the underlying's close, 2 the position's average price, 3 nothing.
     * Charge rows (ListOrder 5) carry their MTM.
     */
    private static Object foPl(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode row : inRange(server, req, "foRows", "_date")) {
            ObjectNode r = (ObjectNode) row;
            if (!r.path("_exch").asText().equals(req.query("Exchange")) || r.path("_bf").asBoolean() && !req.query("IncludeBfOptions").equals("true")) {
                continue;
            }
            if (r.path("ListOrder").asInt() != 5) {
                int outQty = r.path("BuyQty").asInt() - r.path("SellQty").asInt();
                double price = r.path("_close").asDouble();
                if (r.path("ListOrder").asInt() == 2) {
                    switch (req.query("BfOptionPL")) {
                        case "1":
                            price = r.path("_underlying").asDouble();
                            break;
                        case "2":
                            String side = outQty > 0 ? "Buy" : "Sell";
                            price = r.path(side + "Value").asDouble() / r.path(side + "Qty").asInt();
                            break;
                        case "3":
                            price = 0;
                            break;
                        default:
                            break;
                    }
                }
                r.put("OutQty", outQty);
                r.put("MTM", round(r.path("SellValue").asDouble() - r.path("BuyValue").asDouble() + outQty * price));
            }
            out.add(r);
        }
        return out;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
