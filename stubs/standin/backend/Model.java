package standin.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's REST backend: the records it keeps in memory. FleteBackend's
 * Gson writes each field under its snake_case name (profileImgUrl as "profile_img_url"), which
 * are the JSON names of the app's models (com.go.flet.models). Transient fields are the server's
 * own bookkeeping and links to other records; the linked records (customer, driver, budget,
 * request) are added when a reply is written, so no record is written inside itself.
 */
public final class Model {

    private Model() {
    }

    /**
     * An account. user_type "0" is a customer, "1" a driver; only drivers carry flete_details.
     * latitude, longitude and altitude are the last position sent with updateLocation.
     */
    public static class User {
        public String id, fullName, email, phone, userType, idCode, imgName, profileImgUrl, rating;
        public String latitude, longitude, altitude;
        public FleteDetails fleteDetails;

        public transient String password;
        /** False until the e-mail is confirmed with an OTP; login answers 406 meanwhile. */
        public transient boolean otpVerified;
        /** Whether the driver may send budgets (421 otherwise). Set by OTP verification. */
        public transient boolean verified;
        public transient boolean termsAccepted;
        /** The last OTP sent to this account's e-mail, null once used. */
        public transient String otp;
        /** Bearer tokens currently valid for this account. */
        public transient List<String> tokens = new ArrayList<>();
        /** Social sign-in: provider name and the provider's id of the account. */
        public transient String authProvider, authId;
        /** Push registration from updateToken. */
        public transient String pushToken, deviceId, deviceLang;
    }

    /**
     * working_status "1" is on duty. A driver has a single vehicle.
     */
    public static class FleteDetails {
        public String idCode, workingStatus, totalEmployees, pricePerHour;
        public Vehicle fleteVehicles;
        public Company company;
    }

    /**
     * vehicle_capacity points at one of the shared capacities.
     */
    public static class Vehicle {
        public String id, title, brand, model, loadCapacity;
        public VehicleCapacity vehicleCapacity;
        public List<Image> vehicleImages = new ArrayList<>();
    }

    /**
     * A vehicle class. approx_budget is the price per km and minimum_budget the floor, both
     * numeric strings.
     */
    public static class VehicleCapacity {
        public String id, title, description, image, imageUrl, approxBudget, minimumBudget;
    }

    public static class Company {
        public String id, name, logo, email, phone, color, profilePic;
    }

    /**
     * An uploaded image: a vehicle image or a request image.
     */
    public static class Image {
        public String id, imgUrl;
    }

    /**
     * A customer's request. status runs "0" pending, "1" started, "2" loaded, "3" unloaded,
     * "4" completed, "5" canceled. commerce_details marks a fixed-price request that a driver
     * accepts directly; instant_request_details one dispatched to a single driver.
     */
    public static class Request {
        public String id, dateTime, employeeCount, requestNotes;
        public String status = "0";
        public String isAccepted = "0";
        public VehicleCapacity requiredCapacity;
        public List<Stop> location = new ArrayList<>();
        public List<Image> requestImages = new ArrayList<>();
        public Price commerceDetails, instantRequestDetails;

        public transient String customerId;
        public transient boolean published;
        /** The assigned driver and the id of its request_fleters entry, null while open. */
        public transient String driverId, fleterId;
        /** The accepted budget, null for commerce and instant requests. */
        public transient String budgetId;
    }

    /**
     * One stop of a request: a leg from start to end. distance is in metres and eta in minutes,
     * both worked out from the coordinates; status runs "0" to "4" like a request's.
     */
    public static class Stop {
        public String id;
        public String startLocation, startFullAddress, startLatitude, startLongitude, startDestinationType, startNameOfReceiver;
        public String endLocation, endFullAddress, endLatitude, endLongitude, endDestinationType, endNameOfReceiver;
        public String distance, eta, approxBudget;
        public String status = "0";
    }

    /**
     * commerce_details and instant_request_details share this shape.
     */
    public static class Price {
        public String id, price;
    }

    /**
     * A driver's offer for a request. status "0" pending, "1" accepted, "2" rejected.
     */
    public static class Budget {
        public String id, budgetAmount, created;
        public String status = "0";

        public transient String requestId, driverId;
    }

    /**
     * A chat message. isSender is added per reader when the list is sent.
     */
    public static class Message {
        public String id, text, created;

        public transient String fromId, toId;
    }

    public static class ChatSuggestion {
        public String id, categoryId, lang, message;
    }

    public static class ConfigItem {
        public String id, configKey, configValue;
    }

    /**
     * An uploaded file served back under /files/{name}.
     */
    public static class StoredFile {
        public final String contentType;
        public final byte[] data;

        public StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }
}
