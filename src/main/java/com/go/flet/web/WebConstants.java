package com.go.flet.web;

import com.go.flet.BuildConfig;

/**
 * Endpoint URLs, one field per endpoint, named after it.
 * Each is the base URL followed by the endpoint's path.
 *
 * The base is BuildConfig.API unless the system property "flet.api" is set, for example
 * -Dflet.api=http://127.0.0.1:8080/api/ (the start runner and the tests set it to the backend
 * stand-in before the app starts). The property is read once, when the instance is created; a
 * base without a trailing slash gets one.
 */
public class WebConstants {

    private static WebConstants instance;

    public final String login;
    public final String authenticate; // social sign-in; also email/phone check
    public final String forgetPassword;
    public final String signUp;
    public final String verifyOtp;
    public final String sendOtp;
    public final String getConfiguration;
    public final String changePassword;
    public final String getRequestList; // also the opportunity list
    public final String getVehicleCapacities;
    public final String addRequest; // also updateRequest
    public final String addRequestImages;
    public final String getRoute; // the only GET
    public final String getBudgetList;
    public final String acceptBudget;
    public final String rejectBudget;
    public final String updateProfile;
    public final String acceptTerms;
    public final String updateToken;
    public final String logOut;
    public final String updateProfilePicture;
    public final String updateLocation;
    public final String sendBudget;
    public final String updateFleteDetails;
    public final String addFleteVehicle;
    public final String addVehicleImages;
    public final String updateVehicleImage;
    public final String publishRequest;
    public final String updateStatus;
    public final String updateCommerceStatus;
    public final String acceptCommerce;
    public final String acceptInstant;
    public final String viewProfile;
    public final String viewRequest;
    public final String viewBudget;
    public final String getMessageList;
    public final String getSuggestionList;
    public final String sendMessage;
    public final String updateWorkingStatus;

    private WebConstants() {
        String base = System.getProperty("flet.api", BuildConfig.API);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        login = base + "login";
        authenticate = base + "authenticate";
        forgetPassword = base + "forgetPassword";
        signUp = base + "signUp";
        verifyOtp = base + "verifyOtp";
        sendOtp = base + "sendOtp";
        getConfiguration = base + "getConfiguration";
        changePassword = base + "changePassword";
        getRequestList = base + "getRequestList";
        getVehicleCapacities = base + "getVehicleCapacities";
        addRequest = base + "addRequest";
        addRequestImages = base + "addRequestImages";
        getRoute = base + "getRoute";
        getBudgetList = base + "getBudgetList";
        acceptBudget = base + "acceptBudget";
        rejectBudget = base + "rejectBudget";
        updateProfile = base + "updateProfile";
        acceptTerms = base + "acceptTerms";
        updateToken = base + "updateToken";
        logOut = base + "logOut";
        updateProfilePicture = base + "updateProfilePicture";
        updateLocation = base + "updateLocation";
        sendBudget = base + "sendBudget";
        updateFleteDetails = base + "updateFleteDetails";
        addFleteVehicle = base + "addFleteVehicle";
        addVehicleImages = base + "addVehicleImages";
        updateVehicleImage = base + "updateVehicleImage";
        publishRequest = base + "publishRequest";
        updateStatus = base + "updateStatus";
        updateCommerceStatus = base + "updateCommerceStatus";
        acceptCommerce = base + "acceptCommerce";
        acceptInstant = base + "acceptInstant";
        viewProfile = base + "viewProfile";
        viewRequest = base + "viewRequest";
        viewBudget = base + "viewBudget";
        getMessageList = base + "getMessageList";
        getSuggestionList = base + "getSuggestionList";
        sendMessage = base + "sendMessage";
        updateWorkingStatus = base + "updateWorkingStatus";
    }

    public static synchronized WebConstants getInstance() {
        if (instance == null) {
            instance = new WebConstants();
        }
        return instance;
    }
}
