/*
 * Binds each GET path to a handler in register. The handlers read the requesting client's rows
 * through server.rows, put computed fields onto those row objects, and some add a closing total
 * row. Row dates come from server.today() through date(), so the same data file gives dates that
 * move with the server's day. Money figures pass through round to two decimals, except the
 * collateral sums, which are worked in whole numbers with asInt.
 */
package tradewebstub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The stub server's calls for holdings, bills, collateral, margin shortfall and outstanding
 * positions, answered from the client's rows in accounts.json. "_daysAgo" on a row dates it
 * relative to the server's today; "_account" ties a demat holding to its account; "_lines" are a
 * bill's lines. Values, totals, shortfalls and the outstanding summary are computed here.
 */
final class AccountsApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private AccountsApi() {
    }

    static void register(TradeWebServer server) {
        server.route("GET", "TradeMobile/GetHoldingSummary", req -> server.rows(req.client(), "holdingAccounts"));
        server.route("GET", "TradeMobile/GetDPHolding", req -> dpHolding(server, req));
        server.route("GET", "TradeMobile/GetBenHolding", req -> benHolding(server, req));
        server.route("GET", "TradeMobile/GetBillsYear", req -> billYears(server, req));
        server.route("GET", "TradeMobile/GetBillsN", req -> bills(server, req));
        server.route("GET", "TradeMobile/GetBillDetail", req -> billDetail(server, req));
        server.route("GET", "TradeMobile/GetCollateral", req -> collateral(server, req));
        server.route("GET", "TradeMobile/GetMarginShortFall", req -> marginShortfall(server, req));
        server.route("GET", "TradeMobile/GetOutstandingSummary", req -> outstandingSummary(server, req));
        server.route("GET", "TradeMobile/GetOutstandingDetail", req -> outstandingDetail(server, req));
    }

    /** The account's holdings valued at their rates, then a "Total" row; nothing for another's account. */
    private static Object dpHolding(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ObjectNode client = req.client();
        String account = req.query("DematActNo").trim();
        ArrayNode out = server.json.createArrayNode();
        boolean own = false;
        for (JsonNode a : server.rows(client, "holdingAccounts")) {
            own |= a.path("BOId").asText().equals(account);
        }
        if (!own) {
            return out;
        }
        double total = 0;
        for (JsonNode row : server.rows(client, "dpHoldings")) {
            if (row.path("_account").asText().equals(account)) {
                double value = round(row.path("hld_ac_pos").asDouble() * row.path("sc_security_rate").asDouble());
                ((ObjectNode) row).put("valuation", value);
                total += value;
                out.add(row);
            }
        }
        out.addObject().put("hld_isin_code", "Total").put("sc_company_name", "Total").put("valuation", round(total));
        return out;
    }

    private static Object benHolding(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ArrayNode rows = server.rows(req.client(), "benHoldings");
        for (JsonNode row : rows) {
            ((ObjectNode) row).put("valuation", round(row.path("qty").asDouble() * row.path("bh_bserate").asDouble()));
        }
        return rows;
    }

    /** The client's bills of a segment (the second letter of exchseg), dated and summed. */
    private static List<ObjectNode> billsOf(TradeWebServer server, ObjectNode client, String seg) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode node : server.rows(client, "bills")) {
            ObjectNode bill = (ObjectNode) node;
            if (!bill.path("exchseg").asText().substring(1, 2).equalsIgnoreCase(seg)) {
                continue;
            }
            bill.put("billdate", date(server, bill).format(DAY));
            double amount = 0;
            for (JsonNode line : bill.path("_lines")) {
                amount += line.path("drcr").asDouble();
            }
            bill.put("billamount", round(amount));
            out.add(bill);
        }
        return out;
    }

    /** The financial years (April to March, as "2025-26") that have bills, latest first. */
    private static Object billYears(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        TreeSet<String> years = new TreeSet<>();
        for (ObjectNode bill : billsOf(server, req.client(), req.query("Seg"))) {
            years.add(financialYear(date(server, bill)));
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String year : years.descendingSet()) {
            out.add(Map.of("cYEar", year));
        }
        return out;
    }

    private static Object bills(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode bill : billsOf(server, req.client(), req.query("Seg"))) {
            if (financialYear(date(server, bill)).equals(req.query("Year"))) {
                out.add(bill);
            }
        }
        return out;
    }

    /**
     * A bill's lines and its "Z" closing line. Cash bills are found by settlement, others by their
     * date as yyyyMMdd.
     */
    private static Object billDetail(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ArrayNode out = server.json.createArrayNode();
        for (ObjectNode bill : billsOf(server, req.client(), req.query("Seg"))) {
            String key = req.query("Seg").equalsIgnoreCase("C") ? bill.path("stlmnt").asText()
                    : date(server, bill).format(DateTimeFormatter.BASIC_ISO_DATE);
            if (bill.path("exchseg").asText().startsWith(req.query("Exch")) && key.equals(req.query("Date"))) {
                out.addAll((ArrayNode) bill.path("_lines"));
                out.addObject().put("smsname", "Closing Balance").put("TRXFLAG", "Z").put("drcr", bill.path("billamount").asDouble());
                return out;
            }
        }
        return out;
    }

    /** Each pledge valued at its rate less its haircut (percent), then a "total" row. */
    private static Object collateral(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ArrayNode rows = server.rows(req.client(), "collateral");
        int value = 0;
        int net = 0;
        for (JsonNode node : rows) {
            ObjectNode row = (ObjectNode) node;
            int v = row.path("Qty").asInt() * row.path("rate").asInt();
            int n = v - v * row.path("HairCut").asInt() / 100;
            row.put("Value", v).put("NetValue", n);
            value += v;
            net += n;
        }
        rows.addObject().put("ScripCode", "total").put("ScripName", "Total").put("Value", value).put("NetValue", net);
        return rows;
    }

    /** Margin = span + exposure + buy premium + additional; the shortfall is what collected lacks. */
    private static Object marginShortfall(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ArrayNode rows = server.rows(req.client(), "marginShortfall");
        for (JsonNode node : rows) {
            ObjectNode row = (ObjectNode) node;
            double initial = row.path("fm_spanmargin").asDouble() + row.path("fm_exposurevalue").asDouble();
            double margin = initial + row.path("fm_buypremmargin").asDouble() + row.path("fm_additionalmargin").asDouble();
            row.put("fm_initialmargin", round(initial)).put("margin", round(margin));
            row.put("ShortFall", round(Math.max(0, margin - row.path("fm_collected").asDouble())));
        }
        return rows;
    }

    /** The client's open positions, each with its net quantity, closing value and date. */
    private static ArrayNode positions(TradeWebServer server, ObjectNode client) {
        ArrayNode rows = server.rows(client, "outstanding");
        for (JsonNode node : rows) {
            ObjectNode row = (ObjectNode) node;
            double net = row.path("ot_bqty").asDouble() - row.path("ot_sqty").asDouble();
            row.put("net", net).put("Closing", round(net * row.path("ot_closeprice").asDouble()));
            row.put("ot_dt", date(server, row).format(DAY));
        }
        return rows;
    }

    /** One row per exchange segment and future/option, counting its positions. */
    private static Object outstandingSummary(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (JsonNode row : positions(server, req.client())) {
            String seg = row.path("OT_ExchSeg").asText();
            String futOpt = row.path("Ot_FutOpt").asText();
            ObjectNode group = groups.computeIfAbsent(seg + "|" + futOpt, k -> server.json.createObjectNode()
                    .put("OT_AsOn", server.today().format(DAY)).put("Ot_FutOpt", futOpt).put("OT_ExchSeg", seg)
                    .put("Recs", 0).put("ordr", String.valueOf(groups.size() + 1)));
            group.put("Recs", group.path("Recs").asInt() + 1);
        }
        return groups.values();
    }

    private static Object outstandingDetail(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ArrayNode out = server.json.createArrayNode();
        for (JsonNode row : positions(server, req.client())) {
            if (row.path("Ot_FutOpt").asText().equals(req.query("FutureOption")) && row.path("OT_ExchSeg").asText().equals(req.query("ExchSeg"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static LocalDate date(TradeWebServer server, JsonNode row) {
        return server.today().minusDays(row.path("_daysAgo").asLong());
    }

    private static String financialYear(LocalDate date) {
        int start = date.getMonthValue() >= 4 ? date.getYear() : date.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
