package tradewebstub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub server's calls for the request screens, from stubs/data/requests.json: the fund payout
 * (ledger balances, payout amounts, fund requests), the share payout (holdings and requests), the
 * report requests and the Our Details parameter and page. A client's fund request is kept under
 * "_fundRequest", share requests as the holdings' ReqQty, the next report number in the settings.
 */
final class RequestsApi {
    private static final List<String> REPORTS = List.of("STT Certificate", "Ledger", "Transaction", "Profit & Loss", "DP Holding", "Retained Holding");
    /** The GetReportParm flag of each report above: "N" (or blank for the holdings) hides it. */
    private static final List<String> FLAGS = List.of("strSTT", "stLEDGER", "stLEDGER", "strPNL", "strDPHLD", "strBENHLD");

    private RequestsApi() {
    }

    static void register(TradeWebServer server) {
        server.route("GET", "TradeMobile/GetLedgerBalance", req -> ledger(server, req.client(), req.query("strYear")));
        server.route("GET", "TradeMobile/GetRMSPayoutAmount", req -> List.of(Map.of("Amount", payoutAmount(server, req.client(), req.query("Type")))));
        server.route("POST", "TradeMobile/PostFundRequest", req -> message(fundRequest(server, req.client(), req)));
        server.route("POST", "TradeMobile/PostShareRequest", req -> shareRequest(server, req.client(), req));
        server.route("GET", "TradeMobile/GetReportParm", req -> List.of(req.client().path("reportParams").deepCopy()));
        server.route("POST", "TradeMobile/PostRequestForreport", req -> reportRequest(server, req.client(), req));
        server.route("GET", "TradeMobile/GetParameter", req -> {
            req.client();
            String value = req.query("strParmcd").equals("OurDetailURL")
                    ? server.settings.get("OurDetailURL").replace("{server}", server.url()) : "InValid Parameter";
            return List.of(Map.of("Value", value));
        });
        server.route("GET", "OurDetails", req -> server.settings.get("OurDetailsPage"));
    }

    /** The financial year (April to March) of a day, as "2026-27". */
    private static String financialYear(LocalDate day) {
        int start = day.getMonthValue() >= 4 ? day.getYear() : day.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    /** The closing balance of each heading in the given year (credit positive), then their "Total". */
    private static Map<String, Double> closings(TradeWebServer server, ObjectNode client, String year) {
        Map<String, Double> closing = new LinkedHashMap<>();
        double total = 0;
        for (JsonNode entry : server.rows(client, "fundLedger")) {
            if (financialYear(server.today().minusYears(entry.path("_yearsAgo").asInt())).equals(year)) {
                closing.merge(entry.path("Heading").asText(), entry.path("_amount").asDouble(), Double::sum);
                total += entry.path("_amount").asDouble();
            }
        }
        closing.put("Total", total);
        return closing;
    }

    private static ArrayNode ledger(TradeWebServer server, ObjectNode client, String year) {
        ArrayNode rows = server.json.createArrayNode();
        closings(server, client, year).forEach((heading, amount) -> rows.addObject().put("Heading", heading).put("Closing", drCr(amount)));
        return rows;
    }

    private static String drCr(double amount) {
        return String.format(Locale.ROOT, "%.2f %s", Math.abs(amount), amount < 0 ? "Dr" : "Cr");
    }

    /** The net balance of this financial year's ledger, credit positive. */
    private static double balance(TradeWebServer server, ObjectNode client) {
        return closings(server, client, financialYear(server.today())).get("Total");
    }

    /**
     * "F": the ledger balance as the back office signs it (debit positive, so money to pay out is
     * negative); "S": the value of the holdings less the margin and any ledger debit they cover.
     */
    private static double payoutAmount(TradeWebServer server, ObjectNode client, String type) {
        double balance = balance(server, client);
        if (type.equals("F")) {
            return -balance;
        }
        double value = 0;
        for (JsonNode row : client.path("payoutHoldings")) {
            value += row.path("bh_valuation").asDouble();
        }
        return value - client.path("shareMarginBlocked").asDouble() + Math.min(balance, 0);
    }

    /** "V": "Y" if a request is pending, a "Payout ..." refusal when nothing can be paid out; "D" cancels; "P" requests. */
    private static String fundRequest(TradeWebServer server, ObjectNode client, TradeWebServer.Req req) {
        double available = balance(server, client);
        switch (req.query("Flag")) {
            case "V":
                return available <= 0 ? "Payout not allowed, ledger balance is " + drCr(available) : client.has("_fundRequest") ? "Y" : "N";
            case "D":
                return client.remove("_fundRequest") != null ? "Y" : "No request to cancel";
            case "P":
                double amount = req.query("Type").equals("M") ? available : number(req.query("Value"));
                if (client.has("_fundRequest")) {
                    return "A request is already pending";
                }
                if (!(amount > 0 && amount <= available)) {
                    return "Amount not available for payout";
                }
                client.put("_fundRequest", amount);
                return "Y";
            default:
                return "Invalid request";
        }
    }

    /** "V": the holdings with their requested quantities; "D" cancels every request; "P" requests a quantity of one scrip. */
    private static Object shareRequest(TradeWebServer server, ObjectNode client, TradeWebServer.Req req) {
        JsonNode holdings = client.path("payoutHoldings");
        switch (req.query("Flag")) {
            case "V":
                return holdings.deepCopy();
            case "D":
                boolean any = false;
                for (JsonNode row : holdings) {
                    any |= row.path("ReqQty").asDouble() != 0;
                    ((ObjectNode) row).put("ReqQty", 0);
                }
                return message(any ? "Y" : "No request to cancel");
            case "P":
                double qty = number(req.query("Qty"));
                double requested = 0;
                ObjectNode scrip = null;
                for (JsonNode row : holdings) {
                    requested += row.path("bh_valuation").asDouble() / row.path("bh_qty").asDouble() * row.path("ReqQty").asDouble();
                    scrip = row.path("bh_scripcd").asText().equals(req.query("ScripCd")) ? (ObjectNode) row : scrip;
                }
                if (scrip == null || !(qty > 0 && qty + scrip.path("ReqQty").asDouble() <= scrip.path("bh_qty").asDouble())) {
                    return message("Quantity not available for payout");
                }
                if (requested + scrip.path("bh_valuation").asDouble() / scrip.path("bh_qty").asDouble() * qty > payoutAmount(server, client, "S")) {
                    return message("Value exceeds the payout limit");
                }
                scrip.put("ReqQty", scrip.path("ReqQty").asDouble() + qty);
                return message("Y");
            default:
                return message("Invalid request");
        }
    }

    /**
     * Takes a request for a report that the client's parameters offer, for a financial year
     * ("2025-26"), a period (yyyyMMdd to yyyyMMdd) or, for the holdings, as on a day; Profit & Loss
     * needs a segment (C, F or K). Replies with the next request number.
     */
    private static Object reportRequest(TradeWebServer server, ObjectNode client, TradeWebServer.Req req) {
        int report = REPORTS.indexOf(req.query("Report"));
        String from = req.query("FromDt").trim();
        LocalDate start = date(from);
        LocalDate end = date(req.query("ToDt").trim());
        String flag = report < 0 ? "N" : client.path("reportParams").path(FLAGS.get(report)).asText();
        String error = null;
        if (flag.equals("N") || report >= 4 && flag.isEmpty()) {
            error = "Report not available";
        } else if (report >= 4 ? !(from.isEmpty() && end != null)
                : !(from.matches("\\d{4}-\\d{2}") && req.query("ToDt").isBlank() || start != null && end != null && !start.isAfter(end))) {
            error = "Invalid period";
        } else if (report == 3 && !List.of("C", "F", "K").contains(req.query("LastSeg"))) {
            error = "Select a segment";
        }
        if (error != null) {
            return List.of(Map.of("ReqNo", "", "ErrorMG", error));
        }
        int number = Integer.parseInt(server.settings.get("NextReportRequestNo"));
        server.settings.put("NextReportRequestNo", String.valueOf(number + 1));
        return List.of(Map.of("ReqNo", String.valueOf(number), "ErrorMG", "Y"));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static List<Map<String, String>> message(String text) {
        return List.of(Map.of("ErrorMG", text));
    }
}
