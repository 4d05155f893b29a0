/*
 * Declares the Retrofit endpoint interface for the trading back end, which TradeWebConnector turns
 * into a working client with Jackson as the body converter. Most operations come in two forms: a
 * "jSON…" call that names the user in the query string and returns Call<String>, and a
 * "TradeMobile/…" call that identifies the user by a token in the Authorization header and returns
 * a typed response object. The login calls return a LoginAPIResponse whose token is then passed as
 * that header on later calls, starting with the OTP step. No call runs until the caller executes
 * or enqueues the returned Call.
 */
package com.zalsario.tradeweb.api;

import com.zalsario.tradeweb.bills.BillDetailResponse;
import com.zalsario.tradeweb.bills.BillItemResponse;
import com.zalsario.tradeweb.bills.BillYearResponse;
import com.zalsario.tradeweb.change_password.ChangePasswordResponse;
import com.zalsario.tradeweb.collateral.CollateralItemResponse;
import com.zalsario.tradeweb.dashboard.GetParameterResponse;
import com.zalsario.tradeweb.dashboard.GetUserProfile;
import com.zalsario.tradeweb.forgot_password.ForgotPasswordResponse;
import com.zalsario.tradeweb.fund_payout.ErrorMgResponse;
import com.zalsario.tradeweb.holdings.BenificiaryHoldingResponse;
import com.zalsario.tradeweb.holdings.ClientHoldingResponse;
import com.zalsario.tradeweb.holdings.HoldingSummaryItemResponse;
import com.zalsario.tradeweb.ledger.LedgerDetailItemResponse;
import com.zalsario.tradeweb.ledger.LedgerItemAPIResponse;
import com.zalsario.tradeweb.ledger.LedgerYearResponse;
import com.zalsario.tradeweb.login.LoginAPIResponse;
import com.zalsario.tradeweb.marginshortfall.MarginShortFallResponse;
import com.zalsario.tradeweb.outstanding.summary.OutstandingDetailItemResponse;
import com.zalsario.tradeweb.outstanding.summary.OutstandingSummaryItemResponse;
import com.zalsario.tradeweb.pnl.ChargeSummaryItemRespnse;
import com.zalsario.tradeweb.pnl.ScripDetailItemResponse;
import com.zalsario.tradeweb.pnl.ScripSummaryItemResponse;
import com.zalsario.tradeweb.pnl.SeriesSummaryItemResponse;
import com.zalsario.tradeweb.report_request.ParameterResponseAPI;
import com.zalsario.tradeweb.report_request.ReportRequestResponse;
import com.zalsario.tradeweb.rms_amount.RmsAmountResponse;
import com.zalsario.tradeweb.share_payout.SharePayoutListingResponse;
import com.zalsario.tradeweb.transactions.TransactioDateItemResponse;
import com.zalsario.tradeweb.transactions.deliveries.DeliveryItemResponse;
import com.zalsario.tradeweb.transactions.financial.FinancialTransactionItemResponse;
import com.zalsario.tradeweb.transactions.trades.TrxItemDetailResponse;
import com.zalsario.tradeweb.transactions.trades.TrxItemResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path here has no leading slash, so Retrofit resolves it relative to the base URL's path
 * instead of replacing that path.
 */
public interface TradeWebAPI {

    @FormUrlEncoded
    @POST("Main/Login_validate_Password")
    Call<LoginAPIResponse> Login_validate_Password_Execute(@Query("userId") String strloginID, @Field("password") String strPassword, @Query("key") String strMAXLogin, @Query("loginAs") String strTYPMaxLogin, @Query("product") String strMobile);

    /**
     * Uses the same endpoint and parameter layout as Login_validate_Password_Execute; only the
     * Java parameter names differ, so either method produces the same request.
     */
    @FormUrlEncoded
    @POST("Main/Login_validate_Password")
    Call<LoginAPIResponse>  Login_validate_Password(@Query("userId")  String strLoginId,@Field("password")  String strPassword,@Query("key")  String strOTPKey, @Query("loginAs") String loginAs, @Query("product")  String strDevice);

    /**
     * Not form-encoded, so the OTP goes in the query string and the POST carries no form body; the
     * Authorization value is the token taken from a login response.
     */
    @POST("Main/Login_2FA")
    Call<LoginAPIResponse>  Login_2FA(@Header("Authorization") String strToken, @Query("OTP") String strOTP);

    /**
     * Sends only the user id, with no password or token.
     */
    @GET("jSONGetUserProfileX")
    Call<String> jSONGetUserProfileX(@Query("struserID")  String struserID);

    /**
     * Sends the user id in the query string and the password as the form field "strpwd".
     */
    @FormUrlEncoded
    @POST("jSONGetUserProfile")
        Call<String> jSONGetUserProfile(@Query("struserID")  String struserID, @Field("strpwd")  String strPassword);

    /**
     * Needs nothing but the token, because the server identifies the user from the Authorization
     * header.
     */
    @GET("TradeMobile/GetUserProfile")
    Call<GetUserProfile> GetUserProfile(@Header("Authorization") String strToken);

    @GET("jSONGetParameter")
        Call<String> jSONGetParameter( @Query("strParmcd") String strParmcd);

    /**
     * Keeps the query name "strParmcd" from the jSON form, unlike most TradeMobile calls, which
     * drop the "str" prefix.
     */
    @GET("TradeMobile/GetParameter")
    Call<GetParameterResponse> GetParameter( @Header("Authorization") String strToken,  @Query("strParmcd") String strParmcd);

    @GET("jSONGetReportParm")
        Call<String> jSONGetReportParm(@Query("strUserid") String strUserid);

    @GET("TradeMobile/GetReportParm")
    Call<ParameterResponseAPI> GetReportParm( @Header("Authorization") String strToken);

    @GET("jSONGetRMSPayoutAmount")
        Call<String> jSONGetRMSPayoutAmount(@Query("strUserid") String strUserid, @Query("strType")  String strType);

    /**
     * The jSON form sends this value as "strType"; here it is sent as "Type", so the two query
     * names must not be swapped.
     */
    @GET("TradeMobile/GetRMSPayoutAmount")
    Call<RmsAmountResponse> GetRMSPayoutAmount(@Header("Authorization")  String strToken, @Query("Type")  String strType);

    @GET("jSONGetCollateral")
        Call<String> jSONGetCollateral(@Query("struserid")  String struserid);

    @GET("TradeMobile/GetCollateral")
    Call<CollateralItemResponse> GetCollateral(@Header("Authorization")  String strToken);

    @GET("jSONGetBillsN")
        Call<String> jSONGetBillsN(@Query("struserID")  String strUserID, @Query("strSegment")  String strSegment, @Query("strYear")  String strYear);

    /**
     * The segment and year go out as "Seg" and "Year"; the jSON form above names them "strSegment"
     * and "strYear".
     */
    @GET("TradeMobile/GetBillsN")
    Call<BillItemResponse>  GetBillsN(@Header("Authorization")  String strToken, @Query("Seg")  String strSegment, @Query("Year")  String strYear);

    @GET("jSONGetBillsYear")
        Call<String> jSONGetBillsYear(@Query("struserID")  String strUserID, @Query("strSegment")  String strSegment);

    @GET("TradeMobile/GetBillsYear")
    Call<BillYearResponse> GetBillsYear(@Header("Authorization")  String strToken, @Query("Seg")  String strSegment);

    @GET("jSONGetBillDetail")
        Call<String> jSONGetBillDetail(@Query("strUserid")  String strUserID, @Query("strDate")  String strDate, @Query("strExchange")  String strExchange, @Query("strSegment") String strSegment);

    /**
     * Date, exchange and segment are passed as plain strings, and nothing here checks their
     * format.
     */
    @GET("TradeMobile/GetBillDetail")
    Call<BillDetailResponse> GetBillDetail(@Header("Authorization")  String strToken, @Query("Date") String strDate, @Query("Exch") String strExchange, @Query("Seg") String strSegment);

    /**
     * The Java method name does not follow the endpoint name; search by the path string to find
     * what is called.
     */
    @GET("jSONGetLedgerYear")
    Call<String> getYearList(@Query("struserID")  String struserID);

    @GET("TradeMobile/GetLedgerYear")
    Call<LedgerYearResponse> GetLedgerYear(@Header("Authorization")  String strToken);

    @GET("jSONGetLedgerBalance")
    Call<String> getLedgerBalance(@Query("struserID")  String struserID, @Query("strYear")  String strYear)    ;

    /**
     * Like GetParameter, this keeps the "strYear" query name from the jSON form instead of a
     * shortened one.
     */
    @GET("TradeMobile/GetLedgerBalance")
    Call<LedgerItemAPIResponse> GetLedgerBalance(@Header("Authorization")  String strToken, @Query("strYear")  String strYear)    ;

    @GET("jSONGetLedgerDetailsM")
        Call<String> getLedgerDetails(@Query("struserID")  String struserID, @Query("strDPID")  String strDPID, @Query("strFromDt")  String strFromDt, @Query("strToDt")  String strToDt);

    /**
     * The date range is sent as "FromDt" and "ToDt" strings with no format check, so the caller
     * must build them in the form the server expects.
     */
    @GET("TradeMobile/GetLedgerDetailsM")
    Call<LedgerDetailItemResponse> GetLedgerDetailsM(@Header("Authorization")  String strToken, @Query("DpId")  String strDPID, @Query("FromDt")  String strFromDt, @Query("ToDt")  String strToDt);

    @GET("jSONGetBenHolding")
        Call<String> jSONGetBenHolding(@Query("struserid")  String struserid);
    @GET("TradeMobile/GetBenHolding")
    Call<BenificiaryHoldingResponse> GetBenHolding(@Header("Authorization")  String strToken);

    @GET("jSONGetDPHolding")
        Call<String> jSONGetDPHolding(@Query("struserid")  String struserid, @Query("strDematActNo")  String strDematActNo);
    @GET("TradeMobile/GetDPHolding")
    Call<ClientHoldingResponse> GetDPHolding(@Header("Authorization")  String strToken, @Query("DematActNo")  String strDematActNo);

    @GET("jSONGetHoldingSummary")
        Call<String> jSONGetHoldingSummary(@Query("struserid")  String struserid);
    @GET("TradeMobile/GetHoldingSummary")
    Call<HoldingSummaryItemResponse> GetHoldingSummary(@Header("Authorization")  String strToken);

    @GET("jSONGetOutstandingDetail")
        Call<String> jSONGetOutstandingDetail(@Query("struserID")  String strUserid, @Query("strFutOpt")  String strOutstandingType, @Query("strExchSeg")  String strExchSeg);

    /**
     * The jSON form sends the same value as "strFutOpt"; this form sends it as "FutureOption".
     */
    @GET("TradeMobile/GetOutstandingDetail")
    Call<OutstandingDetailItemResponse> GetOutstandingDetail(@Header("Authorization")  String strToken, @Query("FutureOption")  String strOutstandingType, @Query("ExchSeg")  String strExchSeg);

    @GET("jSONGetOutstandingSummary")
        Call<String> jSONGetOutstandingSummary(@Query("struserID")  String strUserid);
    @GET("TradeMobile/GetOutstandingSummary")
    Call<OutstandingSummaryItemResponse> GetOutstandingSummary(@Header("Authorization")  String strToken);

    @GET("jSONGetMarginShortFall")
        Call<String> jSONGetMarginShortFall(@Query("struserid")  String struserid);
    @GET("TradeMobile/GetMarginShortFall")
    Call<MarginShortFallResponse> GetMarginShortFall(@Header("Authorization")  String strToken);

    @GET("jSONGetTradesForDate")
        Call<String> jSONGetTradesForDate(@Query("struserID")  String struserID, @Query("strSegment")  String strSegment, @Query("strDate")  String strDate);

    /**
     * This method and the next two send the same request to the same endpoint with the same
     * parameters and differ only in the declared response type; the caller picks the one whose
     * class matches what Jackson should map the body into.
     */
    @GET("TradeMobile/GetTradesForDate")
    Call<FinancialTransactionItemResponse>  GetTradesForDate(@Header("Authorization")  String strToken, @Query("Seg")  String strSegment, @Query("StartDt")  String strDate);  //Financial
    /**
     * Maps the GetTradesForDate response into delivery items.
     */
    @GET("TradeMobile/GetTradesForDate")
    Call<DeliveryItemResponse>  GetTradesForDateDelivery(@Header("Authorization")  String strToken, @Query("Seg")  String strSegment, @Query("StartDt")  String strDate);  //Delivery
    /**
     * Maps the GetTradesForDate response into trade detail items.
     */
    @GET("TradeMobile/GetTradesForDate")
    Call<TrxItemDetailResponse>  GetTradesForDateTrades(@Header("Authorization")  String strToken, @Query("Seg")  String strSegment, @Query("StartDt")  String strDate);  //Trades

    @GET("jSONGetTrxDates")
        Call<String> jSONGetTrxDates(@Query("struserID") String struserid, @Query("strSegment") String segment);

    @GET("jSONGetTrxItems")
        Call<String> jSONGetTrxItems(@Query("struserID") String struserid, @Query("strSegment") String segment);

    /**
     * Sends only the segment as "Seg"; the user comes from the token.
     */
    @GET("TradeMobile/GetTrxItems")
    Call<TrxItemResponse>  GetTrxItems (@Header("Authorization")  String strToken, @Query("Seg") String segment);
    @GET("TradeMobile/GetTrxDates")
    Call<TransactioDateItemResponse>  GetTrxDates (@Header("Authorization")  String strToken, @Query("Seg") String segment);

    @GET("jSONGetTrxItemsDetail")
        Call<String> jSONGetTrxItemsDetail(@Query("struserID") String struserid, @Query("strSegment") String segment, @Query("strScripCd") String scripcode);
    /**
     * This method and the next share the GetTrxItemsDetail endpoint and differ only in response
     * type, with the scrip code sent as "ScripCd".
     */
    @GET("TradeMobile/GetTrxItemsDetail")
    Call<DeliveryItemResponse>  GetTrxItemsDetailDelivery (@Header("Authorization")  String strToken, @Query("Seg") String segment, @Query("ScripCd") String ScripCd);
    @GET("TradeMobile/GetTrxItemsDetail")
    Call<TrxItemDetailResponse>  GetTrxItemsDetail (@Header("Authorization")  String strToken, @Query("Seg") String segment, @Query("ScripCd") String ScripCd);

    /**
     * Takes no parameters at all, neither user id nor token.
     */
    @GET("jSONSMSSetting")
    Call<String> jSONSMSSetting();
    /**
     * Sends no Authorization header, and maps its reply into ChangePasswordResponse.
     */
    @GET("TradeMobile/SMSSetting")
    Call<ChangePasswordResponse> SMSSetting();

    /**
     * The old and new passwords go in the form body while the user id stays in the query string.
     */
    @FormUrlEncoded
    @POST("jSONChangePassword")
    Call<String> jSONChangePassword(@Query("strUserid")  String struserid, @Field("strOldPwd")  String strOldPwd, @Field("strNewPwd")  String strNewPwd);
    /**
     * Both passwords travel as the form fields "OldPwd" and "NewPwd".
     */
    @FormUrlEncoded
    @POST("TradeMobile/ChangePassword")
    Call<ChangePasswordResponse> ChangePassword(@Header("Authorization")  String strToken, @Field("OldPwd")  String strOldPwd, @Field("NewPwd")  String strNewPwd);

    @GET("jSONForgetPasswordSMS")
    Call<String> jSONForgetPasswordSMS(@Query("strUserid")  String struserid);
    /**
     * Sends no Authorization header; the user is named by the "clientCode" query value.
     */
    @GET("TradeMobile/ForgetPasswordSMS")
    Call<ForgotPasswordResponse> ForgetPasswordSMS(@Query("clientCode")  String struserid);

    /**
     * The OTP is sent in the query string and the two new-password values in the form body; the
     * interface sends both values as given and does not compare them.
     */
    @FormUrlEncoded
    @POST("TradeMobile/ForgotPasswordVerifyOTP")
    Call<ForgotPasswordResponse> ForgotPasswordVerifyOTP(@Header("Authorization") String strToken, @Query("OTP") String strOTP, @Field("NewPassword") String strNewPWD, @Field("ConfirmPassword") String strConfirmPWD );

    /**
     * Sends six query values, with the stock valuation choice sent as "strStockValuation".
     */
    @GET("jSONGetInvestorPLCash")
    Call<String> jSONGetInvestorPLCash(@Query("struserID")  String strUserID, @Query("strFromDt")  String strFromDate, @Query("strToDt")  String strToDate, @Query("strScripCode")  String strScripCode, @Query("strReportType") String strReportType
            , @Query("strStockValuation")  String strStockValuationJSON
    );

    /**
     * This method and the next two hit GetInvestorPLCash with identical parameters; the caller
     * picks the method whose response class matches the report type it sends.
     */
    @GET("TradeMobile/GetInvestorPLCash")
    Call<ChargeSummaryItemRespnse> GetInvestorPLCashCharges(@Header("Authorization")  String strToken
            , @Query("FromDt")  String strFromDate
            , @Query("ToDt")  String strToDate
            , @Query("ScripCd")  String strScripCode
            , @Query("ReportType") String strReportType
            , @Query("StockValuation")  String strStockValuation
    );
    /**
     * Maps the GetInvestorPLCash body into scrip detail items.
     */
    @GET("TradeMobile/GetInvestorPLCash")
    Call<ScripDetailItemResponse> GetInvestorPLCashDetail(@Header("Authorization")  String strToken
            , @Query("FromDt")  String strFromDate
            , @Query("ToDt")  String strToDate
            , @Query("ScripCd")  String strScripCode
            , @Query("ReportType") String strReportType
            , @Query("StockValuation")  String strStockValuation
    );
    /**
     * Maps the GetInvestorPLCash body into scrip summary items.
     */
    @GET("TradeMobile/GetInvestorPLCash")
    Call<ScripSummaryItemResponse> GetInvestorPLCashSummary(@Header("Authorization")  String strToken
            , @Query("FromDt")  String strFromDate
            , @Query("ToDt")  String strToDate
            , @Query("ScripCd")  String strScripCode
            , @Query("ReportType") String strReportType
            , @Query("StockValuation")  String strStockValuation
    );

    /**
     * Retrofit writes the Boolean and int with their string forms, for example "true" and "0"; a
     * null Boolean leaves "IncludeBfOptions" out of the URL, while the int is always sent.
     */
    @GET("TradeMobile/GetInvestorPLFO")
    Call<SeriesSummaryItemResponse> GetInvestorPLFOSummary(@Header("Authorization")  String strToken, @Query("FromDt") String strFromDate, @Query("ToDt") String strToDate, @Query("Exchange") String strExchange, @Query("Segment") String strSegment, @Query("IncludeBfOptions") Boolean strBFOptions, @Query("BfOptionPL") int strBFOptionPL);

    @GET("jSONPostShareRequest")
        Call<String> jSONPostShareRequest(@Query("struserid")  String struserid, @Query("strFlag")  String strFlag, @Query("strscripcd")  String strScripCd, @Query("strQty")  String strQty);
    /**
     * Not form-encoded, so flag, scrip code and quantity all go in the query string; the quantity
     * is a String and is not parsed here.
     */
    @POST("TradeMobile/PostShareRequest")
    Call<SharePayoutListingResponse> PostShareRequest(@Header("Authorization")  String strToken, @Query("Flag")  String strFlag, @Query("ScripCd")  String strScripCd, @Query("Qty")  String strQty);
    /**
     * Sends the report name, date range and last segment as query values on a POST with no form
     * body.
     */
    @POST("TradeMobile/PostRequestForreport")
    Call<ReportRequestResponse> PostRequestForreport(@Header("Authorization")  String strToken, @Query("Report")  String strReport, @Query("FromDt")  String strFromDt, @Query("ToDt")  String strToDt, @Query("LastSeg")  String strLastSeg);
    /**
     * Sends the flag, type and value as query strings, leaving any parsing of the value to the
     * server.
     */
    @POST("TradeMobile/PostFundRequest")
    Call<ErrorMgResponse> PostFundRequest(@Header("Authorization")  String strToken, @Query("Flag")  String strFlag, @Query("Type")  String strType, @Query("Value")  String strValue);


    /**
     * Despite "Post" in the endpoint name, this is declared as a GET, with every value in the
     * query string.
     */
    @GET("jSONPostRequestForreport")
        Call<String> jSONPostRequestForreport(@Query("strUserid")  String strUserid, @Query("strreport")  String strReport, @Query("strFrDt")  String strFrDt, @Query("strTodt")  String strTodt, @Query("StrLstSeg")  String StrLstSeg);
    /**
     * Also a GET whose values all travel in the query string; its reply is raw text rather than
     * the ErrorMgResponse that PostFundRequest returns.
     */
    @GET("jSONPostFundRequest")
    Call<String> jSONPostFundRequest(@Query("struserid")  String struserid, @Query("strFlag")  String strFlag, @Query("strType")  String strType, @Query("strValue")  String strValue);


}
