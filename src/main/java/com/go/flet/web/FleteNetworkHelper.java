/*
 * Sends the app's calls to its web API and hands the parsed replies back to the caller's
 * listeners. Each public request method fills a map of form fields, often from AppController's
 * logged-in user, selected request or selected budget, and passes it to one of four request
 * builders. The builders attach the headers from getHeaders and send the call through the
 * AndroidNetworking library on a fresh OkHttpClient. Every method except getRoute parses the JSON
 * reply into a model class and gives it to a ResponseHandler built with the shared static HUD.
 * Most then forward the result or the error to the caller's listener. getInstance creates and
 * shows that HUD before a call, while getInstanceWithoutDialog returns the same singleton and
 * leaves the HUD alone.
 */
package com.go.flet.web;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.AppConfigApi;
import com.go.flet.models.Budget;
import com.go.flet.models.BudgetListApi;
import com.go.flet.models.ChatSuggestion;
import com.go.flet.models.ChatSuggestionListApi;
import com.go.flet.models.FleteVehicles;
import com.go.flet.models.Message;
import com.go.flet.models.MessageListApi;
import com.go.flet.models.Request;
import com.go.flet.models.RequestListApi;
import com.go.flet.models.RequestLocation;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.models.UserLoginApi;
import com.go.flet.models.VehicleCapacity;
import com.go.flet.models.VehicleCapacityApi;
import com.go.flet.models.VehicleImagesListResponse;
import com.go.flet.models.ViewBudgetApi;
import com.go.flet.models.ViewRequestApi;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.FCMService;
import com.go.flet.utils.Preferences;
import com.go.flet.utils.datetimeutils.DateTimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class FleteNetworkHelper {

    /**
     * The shared helper. The first getInstance or getInstanceWithoutDialog call creates it, and
     * later calls reuse it. The public constructors can still create separate instances, each with
     * its own httpCache.
     */
    public static FleteNetworkHelper instance;
    /**
     * The HUD passed to each ResponseHandler when a request method runs. It stays null until the
     * first getInstance call, and each later getInstance call replaces it with a new one. A
     * request that is already in flight keeps the HUD it was given.
     */
    public static KProgressHUD progressHud;
    /**
     * Set only by the one-argument constructor. For the singleton this is the context from the
     * first call; later getInstance calls with another context change only the HUD, not this
     * field.
     */
    public Context context;
    /** The HTTP cache of createGetRequest, opened on its first call. */
    private Cache httpCache;
    /**
     * Read timeout for every OkHttpClient built below. Connect and write timeouts are not set, so
     * they keep OkHttp's defaults.
     */
    public static final int TIMEOUT_SECONDS = 30;

    /**
     * Leaves context null, so getContext returns null for an instance made this way.
     */
    public FleteNetworkHelper() {
    }

    /**
     * Stores the context that getContext later hands to the Preferences calls in updateToken.
     */
    public FleteNetworkHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads the static field at the moment of the call, so getRoute's callbacks see whichever HUD
     * the latest getInstance created.
     */
    public static KProgressHUD getProgressHud() {
        return progressHud;
    }

    /**
     * Static accessor, so the anonymous callback in updateToken can reach the outer instance's
     * context through FleteNetworkHelper.this.
     */
    public static Context getContext(FleteNetworkHelper instance) {
        return instance.context;
    }

    /**
     * Builds a new HUD from the given context on every call, shows it, and stores it in the static
     * field before returning the singleton. The next request method hands this HUD to its
     * ResponseHandler, so calling this just before a request pairs the shown dialog with that
     * request.
     */
    public static FleteNetworkHelper getInstance(Context context) {
        progressHud = CommonUtils.getProgressDialog(context);
        if (!progressHud.isShowing()) {
            progressHud.show();
        }
        // The context only matters the first time. After that, the existing instance is returned
        // unchanged.
        if (instance == null) {
            instance = new FleteNetworkHelper(context);
        }
        return instance;
    }

    /**
     * Returns the same singleton without building or showing a HUD. Requests made through it still
     * pass the static HUD to their handlers: the one from the last getInstance call, or null if
     * getInstance was never called.
     */
    public static FleteNetworkHelper getInstanceWithoutDialog(Context context) {
        if (instance == null) {
            instance = new FleteNetworkHelper(context);
        }
        return instance;
    }


    /**
     * Both ids are read from AppController.selectedBudget, so it must be set, with its request,
     * before this call. If either is null, building the map throws and nothing is sent.
     */
    public void acceptBudget(final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("budget_id", AppController.selectedBudget.getId());
        params.put("request_id", AppController.selectedBudget.getRequest().getId());

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().acceptBudget);
        // On each outcome the ResponseHandler callback runs first through super, and then the
        // caller's listener receives the same reply or error. The methods below repeat this
        // pattern unless their comments say otherwise.
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends only the request id. The URL from WebConstants is the only thing that sets this call
     * apart from acceptInstant.
     */
    public void acceptCommerce(String requestId, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().acceptCommerce);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Same single-field body as acceptCommerce, sent to the acceptInstant URL.
     */
    public void acceptInstant(String requestId, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().acceptInstant);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The status field is always the string "1". Callers choose no value here.
     */
    public void acceptTerms(final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "1");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().acceptTerms);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Every field is read straight from the vehicle. getVehicleCapacity must be non-null, or
     * building the map throws before any request is sent.
     */
    public void addFleteVehicle(FleteVehicles vehicle, boolean callApi, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", vehicle.getTitle());
        params.put("brand", vehicle.getBrand());
        params.put("model", vehicle.getModel());
        params.put("load_capacity", vehicle.getLoadCapacity());
        params.put("vehicle_capacity_id", vehicle.getVehicleCapacity().getId());
        // flete_vehicle_id is sent only when the vehicle already has an id. A vehicle whose id is
        // null goes without the field, and the URL is the same in both cases.
        if (vehicle.getId() != null) {
            params.put("flete_vehicle_id", vehicle.getId());
        }

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().addFleteVehicle);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Builds the creation call from AppController.selectedRequest, which must be set. Its date and
     * first location become form fields.
     */
    public void addRequest(final ParsedRequestListener<SuccessResponse> listener) {
        Request request = AppController.selectedRequest;
        Date dt = request.getUTCDateTime().getTime();
        // Posted sticky before the request is built, so subscribers that register later still
        // receive the selected request. The event is posted even when the call later fails.
        GlobalBus.getBus().postSticky(new EventRequestSelected(request));
        // Only the first RequestLocation is sent. An empty list throws IndexOutOfBoundsException
        // here, after the sticky event has already been posted.
        RequestLocation rl = request.getRequestLocation().get(0);

        HashMap<String, String> params = new HashMap<String, String>();
        // The date from getUTCDateTime is formatted as year-month-day and 24-hour time with
        // seconds. The string carries no zone suffix.
        params.put("date_time", DateTimeUtils.formatWithPattern(dt, "yyyy-MM-dd HH:mm:ss"));
        params.put("start_location", rl.getStartLocation());
        params.put("end_location", rl.getEndLocation());
        params.put("start_longitude", rl.getStartLongitude());
        params.put("start_latitude", rl.getStartLatitude());
        params.put("end_longitude", rl.getEndLongitude());
        params.put("end_latitude", rl.getEndLatitude());
        params.put("start_full_address", rl.getStartFullAddress());
        params.put("end_full_address", rl.getEndFullAddress());

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().addRequest);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Uploads every image URI of the selected request under the one repeated part name "image[]".
     * request_id is sent as a text part alongside the files.
     */
    public void addRequestImages(final ParsedRequestListener<SuccessResponse> listener) {
        Request request = AppController.selectedRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("request_id", request.getId());

        ArrayList<Uri> imageList = request.getImages();
        List<File> fileList = new ArrayList<>();
        // Unlike addVehicleImages, this loop does not filter by scheme: every URI is passed to
        // getRealPathFromUri.
        for (Uri uri : imageList) {
            fileList.add(new File(CommonUtils.getRealPathFromUri(uri)));
        }

        ANRequest apiRequest = createUploadRequestWithFileList(params, WebConstants.getInstance().addRequestImages, "image[]", fileList);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The reply is parsed as VehicleImagesListResponse rather than SuccessResponse, and that whole
     * object goes to the listener.
     */
    public void addVehicleImages(String vehicleId, List<Uri> fileList, final ParsedRequestListener<VehicleImagesListResponse> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vehicle_id", vehicleId);

        List<File> filelist = new ArrayList<>();
        for (Uri uri : fileList) {
            // Only URIs with the "file" scheme are uploaded; any other URI, or one whose scheme is
            // null, is skipped. For example, a list with one file URI and one content URI uploads
            // one file. If every URI is skipped, the request is still sent with no file parts.
            if (uri.getScheme() != null && uri.getScheme().equals("file"))
                filelist.add(new File(CommonUtils.getRealPathFromUri(uri)));
        }

        ANRequest apiRequest = createUploadRequestWithFileList(params, WebConstants.getInstance().addVehicleImages, "image[]", filelist);
        apiRequest.getAsObject(VehicleImagesListResponse.class, new ResponseHandler<VehicleImagesListResponse>(progressHud) {
            @Override
            public void onResponse(VehicleImagesListResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Token sign-in through an outside provider. user_type "1" and device_type "0" are fixed
     * values; device_type matches the header of the same name from getHeaders.
     */
    public void authenticate(String token, String provider, final ParsedRequestListener<UserLoginApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_token", token);
        params.put("user_type", "1");
        params.put("device_type", "0");
        params.put("auth_provider", provider);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().authenticate);
        apiRequest.getAsObject(UserLoginApi.class, new ResponseHandler<UserLoginApi>(progressHud) {
            @Override
            public void onResponse(UserLoginApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Same URL and fixed fields as authenticate, with optional email and phone fields added.
     */
    public void authenticateWithEmailAndPhone(String token, String provider, String email, String phone, final ParsedRequestListener<UserLoginApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_token", token);
        params.put("user_type", "1");
        params.put("device_type", "0");
        params.put("auth_provider", provider);
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves the field
        // out. With both left out, the body matches authenticate's.
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().authenticate);
        apiRequest.getAsObject(UserLoginApi.class, new ResponseHandler<UserLoginApi>(progressHud) {
            @Override
            public void onResponse(UserLoginApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The old and new passwords go as plain form fields. The bearer header from getHeaders goes
     * with them when a user is logged in.
     */
    public void changePassword(String password, String newPassword, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("old_password", password);
        params.put("new_password", newPassword);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().changePassword);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * user_type "1" is the same fixed value that login, signUp and authenticate send.
     */
    public void forgetPassword(String email, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("user_type", "1");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().forgetPassword);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * status "0" is the only field sent. The listener receives the inner list from getResponse,
     * not the BudgetListApi wrapper.
     */
    public void getBudgetList(final ParsedRequestListener<List<Budget>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "0");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().getBudgetList);
        apiRequest.getAsObject(BudgetListApi.class, new ResponseHandler<BudgetListApi>(progressHud) {
            @Override
            public void onResponse(BudgetListApi response) {
                super.onResponse(response);
                listener.onResponse(response.getResponse());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The keys are joined with commas into a single field, so ["a", "b"] is sent as "a,b". The
     * parsed AppConfigApi goes to the listener whole.
     */
    public void getConfiguration(List<String> keys, final ParsedRequestListener<AppConfigApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", TextUtils.join(",", keys));

        createPostRequest(params, WebConstants.getInstance().getConfiguration).getAsObject(AppConfigApi.class, new ResponseHandler<AppConfigApi>(progressHud) {
            @Override
            public void onResponse(AppConfigApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends only to_uid. The listener receives the unwrapped list from getResponse.
     */
    public void getMessageList(String uId, final ParsedRequestListener<List<Message>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", uId);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().getMessageList);
        apiRequest.getAsObject(MessageListApi.class, new ResponseHandler<MessageListApi>(progressHud) {
            @Override
            public void onResponse(MessageListApi response) {
                super.onResponse(response);
                listener.onResponse(response.getResponse());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Uses the same URL as getRequestList but sends is_accepted "0" and date_search "1". The
     * result is filtered by vehicle capacity when the logged-in user has one.
     */
    public void getOpportunityList(final ParsedRequestListener<List<Request>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flete_uid", AppController.getLoggedInUser().getId());
        params.put("is_accepted", "0");
        params.put("date_search", "1");
        // Each link of the chain is checked in turn, so a user without flete details, vehicle or
        // capacity just omits vehicle_capacity_id instead of throwing. getLoggedInUser itself is
        // not checked, and the line above already calls getId on it.
        if (AppController.getLoggedInUser().getFleteDetails() != null
                && AppController.getLoggedInUser().getFleteDetails().getFleteVehicles() != null
                && AppController.getLoggedInUser().getFleteDetails().getFleteVehicles().getVehicleCapacity() != null) {
            params.put("vehicle_capacity_id", AppController.getLoggedInUser().getFleteDetails().getFleteVehicles().getVehicleCapacity().getId());
        }

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().getRequestList);
        apiRequest.getAsObject(RequestListApi.class, new ResponseHandler<RequestListApi>(progressHud) {
            @Override
            public void onResponse(RequestListApi response) {
                super.onResponse(response);
                listener.onResponse(response.getResponse());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * is_accepted is always "1" here. isPast picks date_search: true sends "0" and false sends
     * "1".
     */
    public void getRequestList(boolean isPast, final ParsedRequestListener<List<Request>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flete_uid", AppController.getLoggedInUser().getId());
        params.put("is_accepted", "1");
        params.put("date_search", isPast ? "0" : "1");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().getRequestList);
        apiRequest.getAsObject(RequestListApi.class, new ResponseHandler<RequestListApi>(progressHud) {
            @Override
            public void onResponse(RequestListApi response) {
                super.onResponse(response);
                listener.onResponse(response.getResponse());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The only GET call, and the only one read as a raw JSONObject instead of a model class. The
     * listener receives the string stored under the "response" key.
     */
    public void getRoute(String requestId, final ParsedRequestListener<String> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);

        // For a GET, request_id goes into the query string, and the reply may come from the disk
        // cache that createGetRequest sets up.
        ANRequest apiRequest = createGetRequest(params, WebConstants.getInstance().getRoute);
        apiRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws when "response" is missing. The exception is caught and
                    // printed, and reaches the listener as an error.
                    listener.onResponse(response.getString("response"));

                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is wrapped in an ANError, so callers handle a bad reply body
                    // through the same onError path as a network failure.
                    listener.onError(new ANError(e));
                }

                // There is no ResponseHandler here, so the HUD is dismissed by hand. On success,
                // dismissal happens after the listener has run; on error, below, it happens
                // before. The field is read now, so this dismisses the HUD from the latest
                // getInstance call, whichever call showed it.
                if (getProgressHud() != null && getProgressHud().isShowing()) {
                    getProgressHud().dismiss();
                }
            }

            @Override
            public void onError(ANError anError) {
                if (getProgressHud() != null && getProgressHud().isShowing()) {
                    getProgressHud().dismiss();
                }
                listener.onError(anError);
            }
        });
    }

    /**
     * category_id is the logged-in user's type, so a user must be logged in. lang is the language
     * code of the app's current locale, for example "en".
     */
    public void getSuggestionList(final ParsedRequestListener<List<ChatSuggestion>> listener) {
        HashMap<String, String> params = new HashMap<>();
        Locale locale = AppController.getInstance().getResources().getConfiguration().locale;
        params.put("category_id", AppController.getLoggedInUser().getUserType());
        params.put("lang", locale.getLanguage());

        createPostRequest(params, WebConstants.getInstance().getSuggestionList).getAsObject(ChatSuggestionListApi.class, new ResponseHandler<ChatSuggestionListApi>(progressHud) {
            @Override
            public void onResponse(ChatSuggestionListApi response) {
                super.onResponse(response);
                listener.onResponse(response.getResponse());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends an empty form body. The listener receives the list from the wrapper's getCapacities.
     */
    public void getVehicleCapacities(final ParsedRequestListener<List<VehicleCapacity>> listener) {
        HashMap<String, String> params = new HashMap<>();

        createPostRequest(params, WebConstants.getInstance().getVehicleCapacities).getAsObject(VehicleCapacityApi.class, new ResponseHandler<VehicleCapacityApi>(progressHud) {
            @Override
            public void onResponse(VehicleCapacityApi response) {
                super.onResponse(response);
                listener.onResponse(response.getCapacities());
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * With no logged-in user, nothing is sent and the listener is never called.
     */
    public void logOut(final ParsedRequestListener<SuccessResponse> listener) {
        if (AppController.getLoggedInUser() != null) {
            // device_id is the same ANDROID_ID value that updateToken and getHeaders send, so it
            // names this device in the request.
            String androidId = Settings.Secure.getString(AppController.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            HashMap<String, String> params = new HashMap<>();
            params.put("device_id", androidId);

            ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().logOut);
            apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
                @Override
                public void onResponse(SuccessResponse response) {
                    super.onResponse(response);
                    listener.onResponse(response);
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                    listener.onError(anError);
                }
            });
        }
    }

    /**
     * Email and password go as form fields with the fixed user_type "1". The reply is parsed as
     * UserLoginApi, like authenticate and signUp.
     */
    public void login(String email, String password, final ParsedRequestListener<UserLoginApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("user_type", "1");
        params.put("password", password);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().login);
        apiRequest.getAsObject(UserLoginApi.class, new ResponseHandler<UserLoginApi>(progressHud) {
            @Override
            public void onResponse(UserLoginApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The id is read from AppController.selectedRequest, which must be set. published is always
     * "1".
     */
    public void publishRequest(final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", AppController.selectedRequest.getId());
        params.put("published", "1");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().publishRequest);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Unlike acceptBudget, only budget_id is sent, so the selected budget's request is never read
     * here.
     */
    public void rejectBudget(final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("budget_id", AppController.selectedBudget.getId());

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().rejectBudget);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * amount is sent exactly as given; nothing here parses or checks it.
     */
    public void sendBudget(String requestId, String budget, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("amount", budget);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().sendBudget);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }


    /**
     * Runs only with a logged-in user and takes no listener. Its result reaches only the
     * ResponseHandler, so the caller cannot learn whether the message was stored.
     */
    public void sendMessage(String uId, String message) {
        if (AppController.getLoggedInUser() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("to_uid", uId);
            params.put("text", message);

            ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().sendMessage);
            apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
                @Override
                public void onResponse(SuccessResponse response) {
                    super.onResponse(response);
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                }
            });
        }
    }

    /**
     * Pairs with verifyOtp, which sends the same email field together with the code.
     */
    public void sendOtp(String email, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().sendOtp);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Name, email and phone come from the user object, the password comes from a separate
     * argument, and user_type is fixed at "1".
     */
    public void signUp(User user, String password, final ParsedRequestListener<UserLoginApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("full_name", user.getFullName());
        params.put("email", user.getEmail());
        params.put("phone", user.getPhone());
        params.put("password", password);
        params.put("user_type", "1");

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().signUp);
        apiRequest.getAsObject(UserLoginApi.class, new ResponseHandler<UserLoginApi>(progressHud) {
            @Override
            public void onResponse(UserLoginApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends the location id and the status string as given.
     */
    public void updateCommerceStatus(final String locationId, String status, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location_id", locationId);
        params.put("status", status);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateCommerceStatus);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Both values are strings sent unchanged as price_per_hour and total_employees; nothing here
     * converts or checks them.
     */
    public void updateFleteDetails(String hour, String employees, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("price_per_hour", hour);
        params.put("total_employees", employees);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateFleteDetails);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends the status string unchanged to the working-status URL.
     */
    public void updateFleteWorkingStatus(String status, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateWorkingStatus);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The arguments come in the order longitude, latitude, altitude, which differs from the order
     * the fields are added below. Runs only with a logged-in user and has no listener, so failures
     * surface only in the ResponseHandler.
     */
    public void updateLocation(double longitude, double latitude, double altitude) {
        if (AppController.getLoggedInUser() != null) {
            HashMap<String, String> params = new HashMap<>();
            // String.valueOf turns each double into text, so -34.6 is sent as "-34.6" and NaN as
            // "NaN".
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
            params.put("altitude", String.valueOf(altitude));

            ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateLocation);
            apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
                @Override
                public void onResponse(SuccessResponse response) {
                    super.onResponse(response);
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                }
            });
        }
    }

    /**
     * Name, email and phone are all put into the map on every call; unlike
     * authenticateWithEmailAndPhone, none is skipped when empty.
     */
    public void updateProfile(String name, String email, String phone, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("full_name", name);
        params.put("email", email);
        params.put("phone", phone);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateProfile);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * The params map stays empty, so the picture under part name "profile_pic" is the only part
     * sent.
     */
    public void updateProfilePicture(Uri fileUri, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, File> files = new HashMap<>();
        files.put("profile_pic", new File(CommonUtils.getRealPathFromUri(fileUri)));

        ANRequest apiRequest = createUploadRequestWithFileMap(params, WebConstants.getInstance().updateProfilePicture, files);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Builds the same fields as addRequest from the selected request and its first location, then
     * adds request_id, request_notes and employee_count. It sends them to the addRequest URL and
     * posts no sticky event.
     */
    public void updateRequest(final ParsedRequestListener<SuccessResponse> listener) {
        Request request = AppController.selectedRequest;
        RequestLocation rl = request.getRequestLocation().get(0);
        Date dt = request.getUTCDateTime().getTime();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("request_id", request.getId());
        params.put("date_time", DateTimeUtils.formatWithPattern(dt, "yyyy-MM-dd HH:mm:ss"));
        params.put("start_location", rl.getStartLocation());
        params.put("end_location", rl.getEndLocation());
        params.put("start_longitude", rl.getStartLongitude());
        params.put("start_latitude", rl.getStartLatitude());
        params.put("end_longitude", rl.getEndLongitude());
        params.put("end_latitude", rl.getEndLatitude());
        params.put("start_full_address", rl.getStartFullAddress());
        params.put("end_full_address", rl.getEndFullAddress());
        params.put("request_notes", request.getRequestNotes());
        params.put("employee_count", request.getEmployeeCount());

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().addRequest);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends the request id and the status string as given.
     */
    public void updateStatus(String requestId, String status, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("status", status);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().updateStatus);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends the push token with device and language data, but only when a user is logged in. On a
     * successful reply it can subscribe to a topic, and it saves the token and language.
     */
    public void updateToken(final String token) {
        User user = AppController.getLoggedInUser();
        if (user != null) {
            // Stays null when the user has no flete details, no vehicles or no vehicle capacity.
            // In that case no topic is subscribed after a successful reply.
            String vehicleCapacityId = null;
            if (user.getFleteDetails() != null
                    && user.getFleteDetails().getFleteVehicles() != null
                    && user.getFleteDetails().getFleteVehicles().getVehicleCapacity() != null) {
                vehicleCapacityId = AppController.getLoggedInUser().getFleteDetails().getFleteVehicles().getVehicleCapacity().getId();
            }

            // The same ANDROID_ID and device name as getHeaders, sent here as form fields too.
            String androidId = Settings.Secure.getString(AppController.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            Locale locale = AppController.getInstance().getResources().getConfiguration().locale;

            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("device_id", androidId);
            params.put("device_name", CommonUtils.getDeviceName());
            params.put("device_type", "0");
            params.put("device_lang", locale.getLanguage());
            // app_version is the fixed number 8, the same value getHeaders sends as version_code.
            params.put("app_version", String.valueOf(8));

            // Copied into a final local so the anonymous callback below can read it.
            final String capacityId = vehicleCapacityId;
            createPostRequest(params, WebConstants.getInstance().updateToken).getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
                @Override
                public void onResponse(SuccessResponse response) {
                    super.onResponse(response);
                    // Subscribing and saving happen only when the status is true. A false status
                    // or an error leaves the stored token and language as they were.
                    if (response.isStatus()) {
                        if (capacityId != null) {
                            // The topic joins the language code and the capacity id: language "es"
                            // with capacity "3" gives "request_created_es_3".
                            String topic = "request_created_" + locale.getLanguage() + "_" + capacityId;
                            FCMService.subscribeToFirebaseTopic(topic);
                        }

                        // The token goes to Preferences.getInstance and the language to
                        // Preferences.getGlobalInstance. Both use the context the singleton was
                        // created with, not the one most recently passed to getInstance.
                        Preferences.getInstance().put(getContext(FleteNetworkHelper.this), "token", token);
                        Preferences.getGlobalInstance().put(getContext(FleteNetworkHelper.this), "device_lang", locale.getLanguage());
                    }
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                }
            });
        }
    }

    /**
     * Sends one file under part name "file", together with vehicle_image_id as a text part.
     */
    public void updateVehicleImage(String id, Uri fileUri, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vehicle_image_id", id);

        HashMap<String, File> files = new HashMap<>();
        files.put("file", new File(CommonUtils.getRealPathFromUri(fileUri)));

        ANRequest apiRequest = createUploadRequestWithFileMap(params, WebConstants.getInstance().updateVehicleImage, files);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Sends the email together with the code from the step that sendOtp started.
     */
    public void verifyOtp(String email, String otp, final ParsedRequestListener<SuccessResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("otp", otp);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().verifyOtp);
        apiRequest.getAsObject(SuccessResponse.class, new ResponseHandler<SuccessResponse>(progressHud) {
            @Override
            public void onResponse(SuccessResponse response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * With no logged-in user, nothing is sent and the listener is not called.
     */
    public void viewBudget(String id, final ParsedRequestListener<Budget> listener) {
        if (AppController.getLoggedInUser() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("budget_id", id);

            ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().viewBudget);
            apiRequest.getAsObject(ViewBudgetApi.class, new ResponseHandler<ViewBudgetApi>(progressHud) {
                @Override
                public void onResponse(ViewBudgetApi response) {
                    super.onResponse(response);
                    // A reply whose status is false reaches neither listener method. Only ANError
                    // failures, such as network or parse errors, reach the listener's onError.
                    if (response.isStatus()) {
                        listener.onResponse(response.getResponse());
                    }
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                    listener.onError(anError);
                }
            });
        }
    }

    /**
     * Unlike viewBudget and viewRequest, this method checks neither login nor status: the whole
     * UserLoginApi goes to the listener.
     */
    public void viewProfile(String uId, final ParsedRequestListener<UserLoginApi> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uId);

        ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().viewProfile);
        apiRequest.getAsObject(UserLoginApi.class, new ResponseHandler<UserLoginApi>(progressHud) {
            @Override
            public void onResponse(UserLoginApi response) {
                super.onResponse(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                super.onError(anError);
                listener.onError(anError);
            }
        });
    }

    /**
     * Same shape as viewBudget: nothing is sent without a user, and a reply with a false status is
     * dropped.
     */
    public void viewRequest(String requestId, final ParsedRequestListener<Request> listener) {
        if (AppController.getLoggedInUser() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("request_id", requestId);

            ANRequest apiRequest = createPostRequest(params, WebConstants.getInstance().viewRequest);
            apiRequest.getAsObject(ViewRequestApi.class, new ResponseHandler<ViewRequestApi>(progressHud) {
                @Override
                public void onResponse(ViewRequestApi response) {
                    super.onResponse(response);
                    // Only a true status passes the unwrapped Request on. A false status leaves
                    // the caller with neither a response nor an error.
                    if (response.isStatus()) {
                        listener.onResponse(response.getResponse());
                    }
                }

                @Override
                public void onError(ANError anError) {
                    super.onError(anError);
                    listener.onError(anError);
                }
            });
        }
    }


    /**
     * Builds a new client for every call and sends params as form body fields. The logging
     * interceptor runs at BASIC level here, as it does for GET and uploads, so that passwords and
     * tokens in bodies and headers stay out of the logs.
     */
    public final ANRequest createPostRequest(HashMap<String, String> params, String baseUrl) {
        // Headers are rebuilt on every call, so a login, logout or language change shows up in the
        // very next request.
        HashMap<String, String> headers = getHeaders();

        FirebaseLoggingInterceptor interceptor = new FirebaseLoggingInterceptor();
        interceptor.setLevel(FirebaseLoggingInterceptor.Level.BASIC);

        // An application interceptor sees each call once, whatever redirects follow. Only the read
        // timeout is set on this client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // Params become form-encoded body fields, and every call here uses Priority.HIGH.
        return AndroidNetworking.post(baseUrl)
                .addBodyParameter(params)
                .addHeaders(headers)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.HIGH)
                .build();
    }

    /**
     * Like the POST builder, but it adds the shared disk cache and CacheInterceptor, and it sends
     * params in the query string.
     */
    public final ANRequest createGetRequest(HashMap<String, String> params, String baseUrl) {
        File httpCacheDirectory = new File(AppController.getInstance().getCacheDir(), "http-cache");
        // 50 * 1024 * 1024 comes to 52,428,800 bytes of disk space for cached responses.
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        // One cache for every GET: two open caches on the same directory would clash.
        if (httpCache == null) {
            httpCache = new Cache(httpCacheDirectory, cacheSize);
        }

        FirebaseLoggingInterceptor interceptor = new FirebaseLoggingInterceptor();
        interceptor.setLevel(FirebaseLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(interceptor)
                .cache(httpCache)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // Same headers as every other builder. Here they are built after the client, which changes
        // nothing because they do not depend on it.
        HashMap<String, String> headers = getHeaders();

        return AndroidNetworking.get(baseUrl)
                .addQueryParameter(params)
                .setOkHttpClient(okHttpClient)
                .addHeaders(headers)
                .setPriority(Priority.HIGH)
                .build();
    }

    /**
     * Every file in fileList is sent under the same part name path; both callers use "image[]".
     * Logging here is at BASIC level, as for every request.
     */
    public final ANRequest createUploadRequestWithFileList(HashMap<String, String> params, String baseUrl, String path, List<File> fileList) {
        // The text params go as multipart fields next to the files, under the same headers and
        // timeout as POST requests.
        HashMap<String, String> headers = getHeaders();

        FirebaseLoggingInterceptor interceptor = new FirebaseLoggingInterceptor();
        interceptor.setLevel(FirebaseLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        return AndroidNetworking.upload(baseUrl)
                .addMultipartFileList(path, fileList)
                .addHeaders(headers)
                .setOkHttpClient(okHttpClient)
                .addMultipartParameter(params)
                .setPriority(Priority.HIGH)
                .build();
    }

    /**
     * Each map key is the part name for its file, such as "profile_pic" or "file", and each value
     * is the file sent under that name.
     */
    public final ANRequest createUploadRequestWithFileMap(HashMap<String, String> params, String baseUrl, HashMap<String, File> fileMap) {
        HashMap<String, String> headers = getHeaders();

        FirebaseLoggingInterceptor interceptor = new FirebaseLoggingInterceptor();
        interceptor.setLevel(FirebaseLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        return AndroidNetworking.upload(baseUrl)
                .addMultipartParameter(params)
                .addHeaders(headers)
                .setOkHttpClient(okHttpClient)
                .addMultipartFile(fileMap)
                .setPriority(Priority.HIGH)
                .build();
    }

    /**
     * Recomputed for every request from the current locale, ANDROID_ID, device name and login
     * state.
     */
    public final HashMap<String, String> getHeaders() {
        Locale locale = AppController.getInstance().getResources().getConfiguration().locale;
        String androidId = Settings.Secure.getString(AppController.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, String> headers = new HashMap<>();
        // Accept-Language and device_lang both carry the same language code from the app's current
        // locale.
        headers.put("Accept-Language", locale.getLanguage());
        // app_id, version_code and version_name are fixed strings. version_code matches the
        // app_version that updateToken sends.
        headers.put("app_id", "com.go.flet.transporter");
        headers.put("version_code", String.valueOf(8));
        headers.put("version_name", "2.0");
        headers.put("device_id", androidId);
        headers.put("device_name", CommonUtils.getDeviceName());
        headers.put("device_type", "0");
        headers.put("device_lang", locale.getLanguage());

        // Authorization is added only when a user is logged in. Calls made before login, such as
        // login and signUp, go without it.
        if (AppController.getLoggedInUser() != null) {
            headers.put("Authorization", "Bearer " + AppController.getLoggedInUser().getToken());
        }

        return headers;
    }
}
