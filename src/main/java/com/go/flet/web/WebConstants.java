package com.go.flet.web;

import com.go.flet.BuildConfig;

/**
 * Endpoint URLs, one single-letter field per endpoint (FleteNetworkHelper reads them by letter).
 * Each is the base URL followed by the endpoint's path.
 *
 * The base is BuildConfig.API unless the system property "flet.api" is set, for example
 * -Dflet.api=http://127.0.0.1:8080/api/ (the start runner and the tests set it to the backend
 * stand-in before the app starts). The property is read once, when the instance is created; a
 * base without a trailing slash gets one.
 */
public class WebConstants {

    private static WebConstants instance;

    public final String a; // login
    public final String b; // authenticate (social sign-in; also email/phone check)
    public final String c; // forgetPassword
    public final String d; // signUp
    public final String e; // verifyOtp
    public final String f; // sendOtp
    public final String g; // getConfiguration
    public final String h; // changePassword
    public final String i; // getRequestList (also the opportunity list)
    public final String j; // getVehicleCapacities
    public final String k; // addRequest (also updateRequest)
    public final String l; // addRequestImages
    public final String m; // getRoute, the only GET
    public final String n; // getBudgetList
    public final String o; // acceptBudget
    public final String p; // rejectBudget
    public final String q; // updateProfile
    public final String r; // acceptTerms
    public final String s; // updateToken
    public final String t; // logOut
    public final String u; // updateProfilePicture
    public final String v; // updateLocation
    public final String w; // sendBudget
    public final String x; // updateFleteDetails
    public final String y; // addFleteVehicle
    public final String z; // addVehicleImages
    public final String A; // updateVehicleImage
    public final String B; // publishRequest
    public final String C; // updateStatus
    public final String D; // updateCommerceStatus
    public final String E; // acceptCommerce
    public final String F; // acceptInstant
    public final String G; // viewProfile
    public final String H; // viewRequest
    public final String I; // viewBudget
    public final String J; // getMessageList
    public final String K; // getSuggestionList
    public final String L; // sendMessage
    public final String M; // updateWorkingStatus

    private WebConstants() {
        String base = System.getProperty("flet.api", BuildConfig.API);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        a = base + "login";
        b = base + "authenticate";
        c = base + "forgetPassword";
        d = base + "signUp";
        e = base + "verifyOtp";
        f = base + "sendOtp";
        g = base + "getConfiguration";
        h = base + "changePassword";
        i = base + "getRequestList";
        j = base + "getVehicleCapacities";
        k = base + "addRequest";
        l = base + "addRequestImages";
        m = base + "getRoute";
        n = base + "getBudgetList";
        o = base + "acceptBudget";
        p = base + "rejectBudget";
        q = base + "updateProfile";
        r = base + "acceptTerms";
        s = base + "updateToken";
        t = base + "logOut";
        u = base + "updateProfilePicture";
        v = base + "updateLocation";
        w = base + "sendBudget";
        x = base + "updateFleteDetails";
        y = base + "addFleteVehicle";
        z = base + "addVehicleImages";
        A = base + "updateVehicleImage";
        B = base + "publishRequest";
        C = base + "updateStatus";
        D = base + "updateCommerceStatus";
        E = base + "acceptCommerce";
        F = base + "acceptInstant";
        G = base + "viewProfile";
        H = base + "viewRequest";
        I = base + "viewBudget";
        J = base + "getMessageList";
        K = base + "getSuggestionList";
        L = base + "sendMessage";
        M = base + "updateWorkingStatus";
    }

    public static synchronized WebConstants getInstance() {
        if (instance == null) {
            instance = new WebConstants();
        }
        return instance;
    }
}
