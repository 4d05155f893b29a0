/*
 * Routes the stub's login calls on the shared server: a password check either opens a session at
 * once or, for a client with "otp" set, sends an SMS OTP and returns a step token instead. The
 * second-factor and forgot-password verification calls read that step token from the Bearer header
 * and answer 401 when it is unknown or expired. They remove it only on success, so a wrong OTP can
 * be tried again. Password changes overwrite the client's in-memory node, which lasts until the
 * server resets.
 */
package tradewebstub;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;
import java.util.Map;

/**
 * The stub server's login calls: password, OTP, the SMS setting, forgot password, change password
 * and the client's profile.
 */
final class LoginApi {
    private LoginApi() {
    }

    static void register(TradeWebServer server) {
        server.route("POST", "Main/Login_validate_Password", req -> login(server, req));
        server.route("POST", "Main/Login_2FA", req -> secondFactor(server, req));
        server.route("GET", "TradeMobile/SMSSetting", req -> response(server, server.settings.getOrDefault("SMSSetting", "N")));
        server.route("GET", "TradeMobile/ForgetPasswordSMS", req -> forgotPassword(server, req));
        server.route("POST", "TradeMobile/ForgotPasswordVerifyOTP", req -> verifyForgotPassword(server, req));
        server.route("POST", "TradeMobile/ChangePassword", req -> changePassword(server, req));
        server.route("GET", "TradeMobile/GetUserProfile", req -> Collections.singletonList(req.client().path("profile")));
    }

    /** Checks the password; a client with "otp" set gets an OTP by SMS before a session. */
    private static Object login(TradeWebServer server, TradeWebServer.Req req) {
        ObjectNode client = server.client(req.query("userId"));
        if (client == null || !client.path("password").asText().equals(req.form("password"))) {
            return server.json.createArrayNode();
        }
        String code = client.path("ClientCode").asText();
        ObjectNode datum = datum(client);
        String token;
        if (client.path("otp").asBoolean()) {
            token = server.sendOtp(code);
            datum.put("LoginType", "2FA");
            datum.put("LoginMessage", "OTP sent to your registered mobile number");
        } else {
            token = server.newToken();
            server.sessions.put(token, code);
            datum.put("LoginType", "PWD");
            datum.put("LoginMessage", "Login successful");
        }
        return withToken(server, token, datum);
    }

    /** A wrong OTP gets no token; an unknown or expired step gets 401. */
    private static Object secondFactor(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        String step = req.bearer();
        TradeWebServer.Otp otp = step == null ? null : server.otps.get(step);
        if (otp == null || server.now().isAfter(otp.expires)) {
            throw new TradeWebServer.Unauthorized();
        }
        if (!otp.code.equals(req.query("OTP"))) {
            return withToken(server, null, null);
        }
        server.otps.remove(step);
        String token = server.newToken();
        server.sessions.put(token, otp.client);
        ObjectNode datum = datum(server.clients.get(otp.client));
        datum.put("LoginType", "2FA");
        datum.put("LoginMessage", "Login successful");
        return withToken(server, token, datum);
    }

    /** Sends an OTP for a password reset; an unknown code gets an empty response. */
    private static Object forgotPassword(TradeWebServer server, TradeWebServer.Req req) {
        ObjectNode client = server.client(req.query("clientCode"));
        ObjectNode item = server.json.createObjectNode();
        if (client == null) {
            item.put("Response", "");
        } else {
            item.put("Token", server.sendOtp(client.path("ClientCode").asText()));
            item.put("Response", "OTP sent to your registered mobile number");
        }
        return Collections.singletonList(item);
    }

    private static Object verifyForgotPassword(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        String step = req.bearer();
        TradeWebServer.Otp otp = step == null ? null : server.otps.get(step);
        if (otp == null || server.now().isAfter(otp.expires)) {
            throw new TradeWebServer.Unauthorized();
        }
        if (!otp.code.equals(req.query("OTP"))) {
            return response(server, "Invalid OTP");
        }
        if (req.form("NewPassword").isEmpty()) {
            return response(server, "New Password cannot be blank");
        }
        if (!req.form("NewPassword").equals(req.form("ConfirmPassword"))) {
            return response(server, "New Password and Confirm Password do not match");
        }
        server.otps.remove(step);
        server.clients.get(otp.client).put("password", req.form("NewPassword"));
        return response(server, "Password changed successfully");
    }

    private static Object changePassword(TradeWebServer server, TradeWebServer.Req req) throws TradeWebServer.Unauthorized {
        ObjectNode client = req.client();
        if (!client.path("password").asText().equals(req.form("OldPwd"))) {
            return response(server, "Old Password is incorrect");
        }
        if (req.form("NewPwd").trim().isEmpty()) {
            return response(server, "New Password cannot be blank");
        }
        client.put("password", req.form("NewPwd"));
        return response(server, "Password changed successfully");
    }

    private static ObjectNode datum(ObjectNode client) {
        ObjectNode datum = client.objectNode();
        datum.put("ClientCode", client.path("ClientCode").asText());
        datum.put("ClientName", client.path("ClientName").asText());
        datum.put("Login2Factor", client.path("otp").asBoolean() ? "Y" : "N");
        return datum;
    }

    private static TradeWebServer.Reply withToken(TradeWebServer server, String token, ObjectNode datum) {
        ArrayNode data = server.json.createArrayNode();
        if (datum != null) {
            data.add(datum);
        }
        ObjectNode body = server.reply(200, datum == null ? "Invalid OTP" : "Success", data);
        body.put("token", token);
        return new TradeWebServer.Reply(200, body);
    }

    /** The one-item reply of the SMS-setting and password calls. */
    private static Object response(TradeWebServer server, String text) {
        return Collections.singletonList(Map.of("Response", text));
    }
}
