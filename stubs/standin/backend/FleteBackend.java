package standin.backend;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.Model.*;

/**
 * Stand-in for the app's REST backend (the API under BuildConfig.API): a small HTTP server on the
 * loopback address that keeps everything in memory and serves every endpoint the app calls.
 * The endpoint is the last path segment, the path each WebConstants
 * field ends in ("login" ... "updateWorkingStatus"), under any base path; GET /files/{name} serves
 * uploads back. Replies use the app's envelope {"status", "message", "response"}; refusals that
 * mean something to the app come as HTTP errors with an ErrorResponse body: 401 no valid bearer
 * token, a wrong password (login), an e-mail already registered (signUp) or an amount of 0 or
 * less (sendBudget); 406 e-mail not verified (login, signUp), 421 driver not verified
 * (sendBudget), 404 a budget it no longer has (viewBudget); 503 any endpoint put in unavailable.
 *
 * Seed data (vehicle capacities, config, chat suggestions, a verified driver driver@example.com
 * with password "secret1" and a customer customer@example.com) is read from the class path at
 * /standin/backend/seed.json. Dates are UTC "yyyy-MM-dd HH:mm:ss"; ids are strings.
 *
 * addRequest/updateRequest take, besides the fields the app sends, these optional ones:
 * vehicle_capacity_id (required capacity, the first seed capacity when absent), employee_count,
 * request_notes, commerce_price (makes a fixed-price request), instant_price (makes an instant
 * request), and locations: a JSON array of further stops after the first, each an object with the
 * app's RequestLocation keys (start_latitude, end_full_address, ...).
 */
public class FleteBackend {

    public static final String FLETER_COLLECTION = "onDutyFleters";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String JSON = "application/json; charset=utf-8";
    /** Speed used to turn a stop's distance into its eta. */
    private static final double KM_PER_HOUR = 30d;

    /** Accounts, requests and budgets by id. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Request> requests = new LinkedHashMap<>();
    public final Map<String, Budget> budgets = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<VehicleCapacity> capacities = new ArrayList<>();
    public final List<ConfigItem> config = new ArrayList<>();
    public final List<ChatSuggestion> suggestions = new ArrayList<>();
    /** Uploaded files by name. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Endpoints that answer 503, as they do while the server is down. */
    public final Set<String> unavailable = ConcurrentHashMap.newKeySet();

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger sequence = new AtomicInteger();
    private final int port;
    private HttpServer server;
    private ExecutorService workers;
    private ScheduledExecutorService ticker;

    /**
     * Loads the seed data; the server listens only after start(). Port 0 takes any free port.
     */
    public FleteBackend(int port) {
        this.port = port;
        loadSeed();
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        workers = Executors.newCachedThreadPool(daemon("standin-backend"));
        ticker = Executors.newSingleThreadScheduledExecutor(daemon("standin-backend-instant"));
        server.setExecutor(workers);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
        ticker.shutdownNow();
    }

    /** The base the app's WebConstants appends the endpoint paths to. */
    public String baseUrl() {
        return origin() + "/index.php/Api/";
    }

    // ---------------------------------------------------------------------------------------
    // For runs and tests: lookups and the customer's side without HTTP.

    public synchronized User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /**
     * The last one-time code sent to this e-mail, as the user would read it in the mail.
     */
    public synchronized String otpFor(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.otp;
    }

    /**
     * A verified customer with one bearer token (user.tokens.get(0)) for calls over HTTP.
     */
    public synchronized User createCustomer(String email, String name) {
        refuseIf(userByEmail(email) != null, "This e-mail is already registered");
        User u = newUser(name, email, null, "0");
        u.otpVerified = u.verified = u.termsAccepted = true;
        issueToken(u);
        return u;
    }

    /**
     * A driver as signUp over HTTP leaves one: the e-mail waits for its OTP (otpFor), so login
     * answers 406 until it is verified.
     */
    public synchronized User signUpDriver(String email, String name, String password) {
        refuseIf(userByEmail(email) != null, "This e-mail is already registered");
        User u = newUser(name, email, null, "1");
        u.password = password;
        u.otp = newOtp();
        return u;
    }

    /**
     * A verified driver who logs in with this password. With a capacity id it has a vehicle of that
     * capacity; without one it has no vehicle yet (the app sends it to the vehicle profile).
     */
    public synchronized User createDriver(String email, String name, String password, String capacityId) {
        refuseIf(userByEmail(email) != null, "This e-mail is already registered");
        User u = newUser(name, email, null, "1");
        u.password = password;
        u.otpVerified = u.verified = u.termsAccepted = true;
        if (capacityId != null) {
            Vehicle v = u.fleteDetails.fleteVehicles = new Vehicle();
            v.id = newId();
            v.title = "Ford 2018";
            v.brand = "Ford";
            v.model = "2018";
            v.vehicleCapacity = capacity(capacityId);
        }
        return u;
    }

    /** Gives the request to the driver, as the driver's acceptCommerce would. */
    public synchronized void assignRequest(String requestId, String driverId) {
        assign(find(requests, requestId, "request"), find(users, driverId, "user"), null);
    }

    /** The request as viewRequest answers it. */
    public synchronized String viewRequest(String requestId) {
        return gson.toJson(requestJson(find(requests, requestId, "request")));
    }

    /** Creates a request for the customer from the same fields as addRequest over HTTP. */
    public synchronized Request addRequest(String customerId, Map<String, String> params) {
        return saveRequest(find(users, customerId, "user"), new Request(), params);
    }

    public synchronized void publishRequest(String requestId) {
        find(requests, requestId, "request").published = true;
    }

    /** Accepts the budget as the owner of its request would. */
    public synchronized void acceptBudget(String budgetId) {
        Budget b = find(budgets, budgetId, "budget");
        acceptBudget(users.get(requests.get(b.requestId).customerId), b.id, b.requestId);
    }

    public synchronized void rejectBudget(String budgetId) {
        Budget b = find(budgets, budgetId, "budget");
        rejectBudget(users.get(requests.get(b.requestId).customerId), b.id);
    }

    public synchronized Message sendMessage(String fromId, String toId, String text) {
        return addMessage(find(users, fromId, "user"), find(users, toId, "user"), text);
    }

    /**
     * Offers an instant request to one driver through Firestore document onDutyFleters/{driverId}:
     * writes request and millisUntilFinished (clearing an earlier isAccepted), then lowers
     * millisUntilFinished by 1000 once a second. When it reaches 0, or once the app has written
     * isAccepted, both fields are deleted and the countdown ends.
     */
    public void putInstantRequest(String requestId, String driverId, long millis) {
        synchronized (this) {
            find(users, driverId, "user");
            refuseIf(find(requests, requestId, "request").instantRequestDetails == null, "Request " + requestId + " is not an instant request");
        }
        DocumentReference doc = FirebaseFirestore.getInstance().collection(FLETER_COLLECTION).document(driverId);
        Map<String, Object> offer = new HashMap<>();
        offer.put("request", requestId);
        offer.put("millisUntilFinished", millis);
        offer.put("isAccepted", FieldValue.delete());
        doc.set(offer, SetOptions.merge());
        new Countdown(doc, millis).begin();
    }

    /**
     * One running offer. The snapshot listener (told on the app's main looper) notes the driver's
     * answer; the ticks run on the ticker thread and never hold the backend's lock.
     */
    private final class Countdown implements Runnable {
        private final DocumentReference doc;
        private final AtomicBoolean answered = new AtomicBoolean();
        private long left;
        private ScheduledFuture<?> future;
        private ListenerRegistration registration;

        Countdown(DocumentReference doc, long millis) {
            this.doc = doc;
            this.left = millis;
        }

        synchronized void begin() {
            registration = doc.addSnapshotListener((snapshot, e) -> {
                if (snapshot != null && snapshot.exists() && snapshot.getBoolean("isAccepted") != null) {
                    answered.set(true);
                }
            });
            future = ticker.scheduleAtFixedRate(this, 1, 1, TimeUnit.SECONDS);
        }

        @Override
        public synchronized void run() {
            left -= 1000;
            Map<String, Object> update = new HashMap<>();
            if (answered.get() || left <= 0) {
                update.put("request", FieldValue.delete());
                update.put("millisUntilFinished", FieldValue.delete());
                future.cancel(false);
                registration.remove();
            } else {
                update.put("millisUntilFinished", left);
            }
            doc.set(update, SetOptions.merge());
        }
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String[] segments = exchange.getRequestURI().getPath().split("/");
            String last = segments.length == 0 ? "" : segments[segments.length - 1];
            if (segments.length >= 2 && "files".equals(segments[segments.length - 2])) {
                StoredFile file;
                synchronized (this) {
                    file = files.get(last);
                }
                if (file != null) {
                    send(exchange, 200, file.contentType, file.data);
                } else {
                    send(exchange, 404, JSON, gson.toJson(errorBody(404, "No file " + last)).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Form form = Form.read(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            int code = 200;
            JsonObject reply;
            try {
                if (unavailable.contains(last)) {
                    throw new HttpFailure(503, "The service is unavailable, please try again later");
                }
                synchronized (this) {
                    reply = handle(last, new Call(form, token));
                }
            } catch (Refused r) {
                reply = reply(false, r.getMessage(), null);
            } catch (HttpFailure f) {
                code = f.code;
                reply = errorBody(f.code, f.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                reply = errorBody(500, String.valueOf(e));
            }
            send(exchange, code, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject handle(String op, Call c) {
        switch (op) {
            case "login": return login(c);
            case "authenticate": return authenticate(c);
            case "forgetPassword":
                find(c.need("email"));
                return reply(true, "We sent the instructions to reset your password to " + c.need("email"), null);
            case "signUp": return signUp(c);
            case "verifyOtp": return verifyOtp(c);
            case "sendOtp":
                find(c.need("email")).otp = newOtp();
                return reply(true, "We sent a new code to " + c.need("email"), null);
            case "getConfiguration": return getConfiguration(c);
            case "changePassword": return changePassword(c);
            case "getRequestList": return getRequestList(c);
            case "getVehicleCapacities": return reply(true, "", capacities);
            case "addRequest": return saveRequest(c);
            case "addRequestImages": return addRequestImages(c);
            case "getRoute": return reply(true, "", route(find(requests, c.need("request_id"), "request")));
            case "getBudgetList": return getBudgetList(c);
            case "acceptBudget": return reply(true, "Budget accepted", acceptBudget(c.customer(), c.need("budget_id"), c.p("request_id")));
            case "rejectBudget": return reply(true, "Budget rejected", rejectBudget(c.customer(), c.need("budget_id")));
            case "updateProfile": return updateProfile(c);
            case "acceptTerms":
                c.user().termsAccepted = !"0".equals(c.p("status"));
                return reply(true, "Terms accepted", null);
            case "updateToken": return updateToken(c);
            case "logOut":
                c.user().tokens.remove(c.token);
                return reply(true, "Logged out", null);
            case "updateProfilePicture": return updateProfilePicture(c);
            case "updateLocation": return updateLocation(c);
            case "sendBudget": return sendBudget(c);
            case "updateFleteDetails": return updateFleteDetails(c);
            case "addFleteVehicle": return addFleteVehicle(c);
            case "addVehicleImages": return addVehicleImages(c);
            case "updateVehicleImage": return updateVehicleImage(c);
            case "publishRequest":
                ownRequest(c.customer(), c.need("request_id")).published = !"0".equals(c.p("published"));
                return reply(true, "Request published", c.need("request_id"));
            case "updateStatus": return updateStatus(c);
            case "updateCommerceStatus": return updateCommerceStatus(c);
            case "acceptCommerce": return acceptCommerce(c);
            case "acceptInstant": return acceptInstant(c);
            case "viewProfile": return viewProfile(c);
            case "viewRequest":
                c.user();
                return reply(true, "", requestJson(find(requests, c.need("request_id"), "request")));
            case "viewBudget": return viewBudget(c);
            case "getMessageList": return getMessageList(c);
            case "getSuggestionList": return getSuggestionList(c);
            case "sendMessage":
                return reply(true, "Message sent", addMessage(c.user(), find(users, c.need("to_uid"), "user"), c.need("text")).id);
            case "updateWorkingStatus": return updateWorkingStatus(c);
            default: throw new HttpFailure(404, "Unknown endpoint " + op);
        }
    }

    /** The fields and the caller of one call. */
    private final class Call {
        final Form form;
        final String token;

        Call(Form form, String token) {
            this.form = form;
            this.token = token;
        }

        String p(String name) {
            return opt(form.params, name);
        }

        String need(String name) {
            return FleteBackend.need(form.params, name);
        }

        User user() {
            return users.values().stream().filter(u -> token != null && u.tokens.contains(token)).findFirst()
                    .orElseThrow(() -> new HttpFailure(401, "Please log in again"));
        }

        User driver() {
            User u = user();
            refuseIf(!"1".equals(u.userType), "Only drivers can do this");
            return u;
        }

        User customer() {
            User u = user();
            refuseIf(!"0".equals(u.userType), "Only customers can do this");
            return u;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Accounts

    private JsonObject login(Call c) {
        User u = userByEmail(c.need("email"));
        if (u == null || u.password == null || !u.password.equals(c.need("password"))) {
            throw new HttpFailure(401, "Wrong e-mail or password");
        }
        checkType(u, c.p("user_type"));
        if (!u.otpVerified) {
            if (u.otp == null) {
                u.otp = newOtp();
            }
            throw new HttpFailure(406, "Please verify your e-mail with the code we sent you");
        }
        return loginReply("Welcome " + u.fullName, u, issueToken(u));
    }

    /**
     * id_token is "provider|id|email|name" (email may be empty), as the sign-in stand-ins make
     * it. The account is found by provider id, else linked by e-mail, else created as a driver
     * (an e-mail from the provider counts as confirmed). An e-mail given here that is new or
     * still unconfirmed gets an OTP like a sign-up. required lists "email" while the account has
     * no confirmed e-mail and "phone" while it has no phone.
     */
    private JsonObject authenticate(Call c) {
        String provider = c.need("auth_provider");
        String[] token = c.need("id_token").split("\\|", -1);
        refuseIf(token.length != 4 || !token[0].equals(provider) || token[1].isEmpty(), "Invalid sign-in token");
        User u = users.values().stream().filter(each -> provider.equals(each.authProvider) && token[1].equals(each.authId))
                .findFirst().orElse(null);
        if (u == null && !token[2].isEmpty()) {
            u = userByEmail(token[2]);
        }
        if (u == null) {
            String name = !token[3].isEmpty() ? token[3] : !token[2].isEmpty() ? token[2].split("@")[0] : "Driver";
            u = newUser(name, token[2].isEmpty() ? null : token[2], null, Objects.requireNonNullElse(c.p("user_type"), "1"));
            u.otpVerified = u.verified = u.email != null;
        }
        checkType(u, c.p("user_type"));
        u.authProvider = provider;
        u.authId = token[1];

        String email = c.p("email");
        if (email != null) {
            User other = userByEmail(email);
            refuseIf(other != null && other != u, "This e-mail is already registered");
            if (!email.equalsIgnoreCase(u.email) || !u.otpVerified) {
                u.email = email;
                u.otpVerified = u.verified = false;
                u.otp = newOtp();
            }
        }
        if (c.p("phone") != null) {
            u.phone = c.p("phone");
        }
        JsonObject reply = loginReply("Welcome " + u.fullName, u, issueToken(u));
        if (u.email == null || !u.otpVerified) {
            reply.getAsJsonArray("required").add("email");
        }
        if (u.phone == null) {
            reply.getAsJsonArray("required").add("phone");
        }
        return reply;
    }

    /**
     * A new account waits for its OTP; an unconfirmed e-mail signing up again gets a new code
     * and 406.
     */
    private JsonObject signUp(Call c) {
        String email = c.need("email");
        User existing = userByEmail(email);
        if (existing != null && !existing.otpVerified) {
            existing.otp = newOtp();
            throw new HttpFailure(406, "This e-mail is not verified yet; we sent you a new code");
        } else if (existing != null) {
            throw new HttpFailure(401, "This e-mail is already registered");
        }
        User u = newUser(c.need("full_name"), email, c.p("phone"), Objects.requireNonNullElse(c.p("user_type"), "1"));
        u.password = c.need("password");
        u.otp = newOtp();
        return loginReply("We sent a verification code to " + email, u, issueToken(u));
    }

    private JsonObject verifyOtp(Call c) {
        User u = find(c.need("email"));
        refuseIf(u.otp == null || !u.otp.equals(c.need("otp")), "The code is not valid");
        u.otp = null;
        u.otpVerified = u.verified = true;
        return reply(true, "Your e-mail is verified", null);
    }

    private JsonObject changePassword(Call c) {
        User u = c.user();
        refuseIf(u.password == null || !u.password.equals(c.need("old_password")), "The current password is wrong");
        u.password = c.need("new_password");
        return reply(true, "Password changed", null);
    }

    private JsonObject updateProfile(Call c) {
        User u = c.user();
        String email = c.p("email");
        User other = email == null ? null : userByEmail(email);
        refuseIf(other != null && other != u, "This e-mail is already registered");
        u.fullName = c.need("full_name");
        u.email = Objects.requireNonNullElse(email, u.email);
        u.phone = Objects.requireNonNullElse(c.p("phone"), u.phone);
        return reply(true, "Profile updated", null);
    }

    private JsonObject updateToken(Call c) {
        User u = c.user();
        u.pushToken = c.need("token");
        u.deviceId = c.p("device_id");
        u.deviceLang = c.p("device_lang");
        return reply(true, "Token updated", null);
    }

    private JsonObject updateProfilePicture(Call c) {
        User u = c.user();
        u.profileImgUrl = storeImage(firstFile(c, "profile_pic"), "profile").imgUrl;
        u.imgName = u.profileImgUrl.substring(u.profileImgUrl.lastIndexOf('/') + 1);
        return reply(true, "Profile picture updated", u.profileImgUrl);
    }

    private JsonObject updateLocation(Call c) {
        User u = c.user();
        u.latitude = number(c.need("latitude"), "latitude");
        u.longitude = number(c.need("longitude"), "longitude");
        u.altitude = c.p("altitude");
        return reply(true, "Location updated", null);
    }

    /**
     * Another account is shown without its token; the caller's own with the token of this call.
     */
    private JsonObject viewProfile(Call c) {
        User me = c.user();
        User u = find(users, c.need("uid"), "user");
        return reply(true, "", userJson(u, u == me ? c.token : null));
    }

    // ---------------------------------------------------------------------------------------
    // Driver's details and vehicle

    private JsonObject updateFleteDetails(Call c) {
        FleteDetails details = c.driver().fleteDetails;
        details.pricePerHour = number(c.need("price_per_hour"), "price_per_hour");
        details.totalEmployees = number(c.need("total_employees"), "total_employees");
        return reply(true, "Details updated", null);
    }

    /**
     * Without flete_vehicle_id a new vehicle replaces the driver's one; with it, that vehicle is
     * changed.
     */
    private JsonObject addFleteVehicle(Call c) {
        FleteDetails details = c.driver().fleteDetails;
        VehicleCapacity capacity = capacity(c.need("vehicle_capacity_id"));
        String id = c.p("flete_vehicle_id");
        Vehicle v = details.fleteVehicles;
        if (id != null && (v == null || !v.id.equals(id))) {
            throw new Refused("Unknown vehicle " + id);
        } else if (id == null) {
            v = new Vehicle();
            v.id = newId();
        }
        v.title = c.need("title");
        v.brand = c.need("brand");
        v.model = c.need("model");
        v.loadCapacity = c.p("load_capacity");
        v.vehicleCapacity = capacity;
        details.fleteVehicles = v;
        return reply(true, "Vehicle saved", v.id);
    }

    /** Answers with the images added by this call only. */
    private JsonObject addVehicleImages(Call c) {
        Vehicle v = c.driver().fleteDetails.fleteVehicles;
        refuseIf(v == null || !v.id.equals(c.need("vehicle_id")), "Unknown vehicle");
        List<Image> added = new ArrayList<>();
        for (Form.Part part : c.form.files("image[]")) {
            added.add(storeImage(part, "vehicle"));
        }
        v.vehicleImages.addAll(added);
        return reply(true, added.size() + " images added", added);
    }

    private JsonObject updateVehicleImage(Call c) {
        Vehicle v = c.driver().fleteDetails.fleteVehicles;
        String id = c.need("vehicle_image_id");
        for (Image image : v == null ? List.<Image>of() : v.vehicleImages) {
            if (image.id.equals(id)) {
                image.imgUrl = storeImage(firstFile(c, "file"), "vehicle").imgUrl;
                return reply(true, "Image updated", image.imgUrl);
            }
        }
        throw new Refused("Unknown image " + id);
    }

    private JsonObject updateWorkingStatus(Call c) {
        String status = c.need("status");
        refuseIf(!status.equals("0") && !status.equals("1"), "status must be 0 or 1");
        c.driver().fleteDetails.workingStatus = status;
        return reply(true, status.equals("1") ? "You are on duty" : "You are off duty", null);
    }

    // ---------------------------------------------------------------------------------------
    // Requests

    /**
     * addRequest, or updateRequest when request_id is sent (only while nobody took it).
     */
    private JsonObject saveRequest(Call c) {
        User me = c.customer();
        String id = c.p("request_id");
        Request r = id == null ? new Request() : ownRequest(me, id);
        refuseIf(r.driverId != null || !"0".equals(r.status), "This request can no longer be changed");
        saveRequest(me, r, c.form.params);
        return reply(true, id == null ? "Request created" : "Request updated", r.id);
    }

    /**
     * Fills r from the fields (see the class comment) and stores it. The flat start_* / end_*
     * fields are the first stop, which keeps its id and status on update; the other stops stay
     * unless locations replaces them.
     */
    private Request saveRequest(User customer, Request r, Map<String, String> p) {
        String dateTime = need(p, "date_time");
        parseDate(dateTime);
        Stop first = gson.fromJson(gson.toJsonTree(p), Stop.class);
        if (!r.location.isEmpty()) {
            first.id = r.location.get(0).id;
            first.status = r.location.get(0).status;
        }
        List<Stop> stops = new ArrayList<>(List.of(first));
        if (opt(p, "locations") != null) {
            try {
                for (JsonElement e : JsonParser.parseString(p.get("locations")).getAsJsonArray()) {
                    Stop s = gson.fromJson(e, Stop.class);
                    s.id = null;
                    stops.add(s);
                }
            } catch (JsonParseException | IllegalStateException e) {
                throw new Refused("locations must be a JSON array of stops");
            }
        } else if (r.location.size() > 1) {
            stops.addAll(r.location.subList(1, r.location.size()));
        }
        VehicleCapacity capacity = opt(p, "vehicle_capacity_id") != null ? capacity(p.get("vehicle_capacity_id"))
                : Objects.requireNonNullElse(r.requiredCapacity, capacities.get(0));
        for (Stop s : stops) {
            if (s.id == null) {
                s.id = newId();
                s.status = "0";
            }
            measure(s, capacity);
        }
        r.dateTime = dateTime;
        r.location = stops;
        r.requiredCapacity = capacity;
        r.employeeCount = opt(p, "employee_count") != null ? number(p.get("employee_count"), "employee_count")
                : Objects.requireNonNullElse(r.employeeCount, "0");
        r.requestNotes = Objects.requireNonNullElse(opt(p, "request_notes"), Objects.requireNonNullElse(r.requestNotes, ""));
        if (opt(p, "commerce_price") != null) {
            r.commerceDetails = price(p.get("commerce_price"), r.commerceDetails);
        }
        if (opt(p, "instant_price") != null) {
            r.instantRequestDetails = price(p.get("instant_price"), r.instantRequestDetails);
        }
        if (r.id == null) {
            r.id = newId();
            r.customerId = customer.id;
            requests.put(r.id, r);
        }
        return r;
    }

    private Price price(String amount, Price existing) {
        Price price = existing != null ? existing : new Price();
        price.id = Objects.requireNonNullElseGet(price.id, this::newId);
        price.price = number(amount, "price");
        return price;
    }

    /**
     * The stop's distance in metres, its eta in minutes and its price at the capacity's rate
     * (approx_budget per km, at least minimum_budget).
     */
    private void measure(Stop s, VehicleCapacity capacity) {
        double metres = haversine(point(s.startLatitude, s.startLongitude), point(s.endLatitude, s.endLongitude));
        s.distance = String.valueOf(Math.round(metres));
        s.eta = String.valueOf(Math.round(metres / 1000d / KM_PER_HOUR * 60d));
        double budget = Double.parseDouble(capacity.approxBudget) * metres / 1000d;
        s.approxBudget = String.valueOf(Math.round(Math.max(budget, Double.parseDouble(capacity.minimumBudget))));
    }

    private JsonObject addRequestImages(Call c) {
        Request r = ownRequest(c.customer(), c.need("request_id"));
        List<Form.Part> parts = c.form.files("image[]");
        for (Form.Part part : parts) {
            r.requestImages.add(storeImage(part, "request"));
        }
        return reply(true, parts.size() + " images added", r.id);
    }

    /**
     * is_accepted "0": published, unassigned, pending requests (not instant ones) of the given
     * capacity that this driver has sent no budget for, date_search "1" upcoming, "0" past.
     * is_accepted "1": this driver's requests, date_search "1" scheduled (status 0-3), "0"
     * previous (4-5).
     */
    private JsonObject getRequestList(Call c) {
        User me = c.driver();
        boolean upcoming = !"0".equals(c.p("date_search"));
        String capacityId = c.p("vehicle_capacity_id");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        List<Request> found = new ArrayList<>();
        for (Request r : requests.values()) {
            if ("1".equals(c.p("is_accepted"))
                    ? me.id.equals(r.driverId) && upcoming == "0123".contains(r.status)
                    : r.published && r.driverId == null && "0".equals(r.status) && r.instantRequestDetails == null
                    && (capacityId == null || capacityId.equals(r.requiredCapacity.id))
                    && !budgetSent(me, r) && upcoming == parseDate(r.dateTime).isAfter(now)) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((Request r) -> r.dateTime));
        JsonArray list = new JsonArray();
        found.forEach(r -> list.add(requestJson(r)));
        return reply(true, "", list);
    }

    private JsonObject updateStatus(Call c) {
        Request r = assignedRequest(c.driver(), c.need("request_id"));
        String status = c.need("status");
        // A repeat is answered as done: the app completes a trip with several stops after its last
        // stop, which has already completed the request here.
        refuseIf(!status.equals(r.status) && !stepAllowed(r.status, status, true), "The trip cannot go from status " + r.status + " to " + status);
        r.status = status;
        return reply(true, "Status updated", r.id);
    }

    /**
     * Moves one stop a step on (0 to 4). The first stop to move starts the request; the last to
     * complete completes it.
     */
    private JsonObject updateCommerceStatus(Call c) {
        User me = c.driver();
        String locationId = c.need("location_id");
        String status = c.need("status");
        for (Request r : requests.values()) {
            for (Stop s : r.location) {
                if (!s.id.equals(locationId)) {
                    continue;
                }
                assignedRequest(me, r.id);
                refuseIf(!stepAllowed(s.status, status, false), "The stop cannot go from status " + s.status + " to " + status);
                s.status = status;
                if (r.location.stream().allMatch(each -> "4".equals(each.status))) {
                    r.status = "4";
                } else if ("0".equals(r.status)) {
                    r.status = "1";
                }
                return reply(true, "Status updated", s.id);
            }
        }
        throw new Refused("Unknown stop " + locationId);
    }

    /** One step forward (0 to 1, ... 3 to 4), or a cancel (0 to 5) when allowed. */
    private static boolean stepAllowed(String from, String to, boolean mayCancel) {
        if (mayCancel && "0".equals(from) && "5".equals(to)) {
            return true;
        }
        int f = "01234".indexOf(from);
        return f >= 0 && to.length() == 1 && "01234".indexOf(to) == f + 1;
    }

    private JsonObject acceptCommerce(Call c) {
        User me = c.driver();
        Request r = find(requests, c.need("request_id"), "request");
        refuseIf(r.commerceDetails == null, "This request has no fixed price");
        refuseIf(!r.published, "This request is not open");
        assign(r, me, null);
        return reply(true, "Trip accepted", r.id);
    }

    private JsonObject acceptInstant(Call c) {
        User me = c.driver();
        Request r = find(requests, c.need("request_id"), "request");
        refuseIf(r.instantRequestDetails == null, "This is not an instant request");
        assign(r, me, null);
        return reply(true, "Trip accepted", r.id);
    }

    private void assign(Request r, User driver, Budget budget) {
        refuseIf(r.driverId != null || !"0".equals(r.status), "Someone already accepted this request");
        r.driverId = driver.id;
        r.fleterId = newId();
        r.budgetId = budget == null ? null : budget.id;
        r.isAccepted = "1";
    }

    // ---------------------------------------------------------------------------------------
    // Budgets

    private JsonObject sendBudget(Call c) {
        User me = c.driver();
        if (!me.verified) {
            throw new HttpFailure(421, "Your account must be verified before you send budgets");
        }
        Request r = find(requests, c.need("request_id"), "request");
        String amount = number(c.need("amount"), "amount");
        if (Double.parseDouble(amount) <= 0) {
            throw new HttpFailure(401, "The amount must be above 0");
        }
        refuseIf(!r.published || r.driverId != null || !"0".equals(r.status), "This request is not open");
        refuseIf(r.commerceDetails != null || r.instantRequestDetails != null, "This request has a fixed price");
        refuseIf(budgetSent(me, r), "You already sent a budget for this request");
        Budget b = new Budget();
        b.id = newId();
        b.budgetAmount = amount;
        b.created = now();
        b.requestId = r.id;
        b.driverId = me.id;
        budgets.put(b.id, b);
        return reply(true, "Budget sent", b.id);
    }

    /**
     * The customer's pick: the budget's driver gets the request, the other pending budgets for
     * it are rejected.
     */
    private String acceptBudget(User customer, String budgetId, String requestId) {
        Budget b = find(budgets, budgetId, "budget");
        Request r = ownRequest(customer, b.requestId);
        refuseIf(requestId != null && !requestId.equals(r.id), "This budget is for another request");
        refuseIf(!"0".equals(b.status), "This budget was already answered");
        assign(r, users.get(b.driverId), b);
        for (Budget other : budgets.values()) {
            if (other.requestId.equals(r.id) && "0".equals(other.status)) {
                other.status = other == b ? "1" : "2";
            }
        }
        return r.id;
    }

    private String rejectBudget(User customer, String budgetId) {
        Budget b = find(budgets, budgetId, "budget");
        ownRequest(customer, b.requestId);
        refuseIf(!"0".equals(b.status), "This budget was already answered");
        b.status = "2";
        return b.id;
    }

    /** This driver's budgets, only those with the given status when one is sent. */
    private JsonObject getBudgetList(Call c) {
        User me = c.driver();
        String status = c.p("status");
        JsonArray list = new JsonArray();
        budgets.values().stream().filter(b -> me.id.equals(b.driverId) && (status == null || status.equals(b.status)))
                .forEach(b -> list.add(budgetJson(b)));
        return reply(true, "", list);
    }

    private JsonObject viewBudget(Call c) {
        User me = c.user();
        Budget b = budgets.get(c.need("budget_id"));
        if (b == null) {
            throw new HttpFailure(404, "This budget no longer exists");
        }
        refuseIf(!me.id.equals(b.driverId) && !me.id.equals(requests.get(b.requestId).customerId), "This budget is not yours");
        return reply(true, "", budgetJson(b));
    }

    private boolean budgetSent(User driver, Request r) {
        return budgets.values().stream().anyMatch(b -> b.requestId.equals(r.id) && driver.id.equals(b.driverId));
    }

    // ---------------------------------------------------------------------------------------
    // Chat and configuration

    private Message addMessage(User from, User to, String text) {
        Message m = new Message();
        m.id = newId();
        m.text = text;
        m.created = now();
        m.fromId = from.id;
        m.toId = to.id;
        messages.add(m);
        return m;
    }

    /**
     * The conversation between the caller and to_uid, oldest first, isSender from the caller's
     * side.
     */
    private JsonObject getMessageList(Call c) {
        User me = c.user();
        String other = c.need("to_uid");
        JsonArray list = new JsonArray();
        for (Message m : messages) {
            boolean sent = m.fromId.equals(me.id) && m.toId.equals(other);
            if (sent || m.fromId.equals(other) && m.toId.equals(me.id)) {
                JsonObject o = gson.toJsonTree(m).getAsJsonObject();
                o.addProperty("isSender", String.valueOf(sent));
                list.add(o);
            }
        }
        return reply(true, "", list);
    }

    /**
     * Suggestions of the category in the language asked for, or in English when that language
     * has none.
     */
    private JsonObject getSuggestionList(Call c) {
        List<ChatSuggestion> found = List.of();
        for (String lang : new String[]{Objects.requireNonNullElse(c.p("lang"), "en"), "en"}) {
            if (found.isEmpty()) {
                found = suggestions.stream().filter(s -> lang.equals(s.lang) && Objects.equals(c.p("category_id"), s.categoryId)).toList();
            }
        }
        return reply(true, "", found);
    }

    private JsonObject getConfiguration(Call c) {
        List<String> keys = Arrays.asList(Objects.requireNonNullElse(c.p("key"), "").split("\\s*,\\s*"));
        return reply(true, "", config.stream().filter(item -> keys.contains(item.configKey)).toList());
    }

    // ---------------------------------------------------------------------------------------
    // Routes

    /**
     * A DirectionsResult-like route through every stop in order: one leg whose distance.value is
     * the great-circle length in metres, and overview_path holding the stop points.
     */
    private JsonElement route(Request r) {
        List<double[]> points = new ArrayList<>();
        for (Stop s : r.location) {
            for (double[] p : List.of(point(s.startLatitude, s.startLongitude), point(s.endLatitude, s.endLongitude))) {
                if (points.isEmpty() || !Arrays.equals(points.get(points.size() - 1), p)) {
                    points.add(p);
                }
            }
        }
        double metres = 0;
        List<Map<String, Double>> path = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            metres += i > 0 ? haversine(points.get(i - 1), points.get(i)) : 0;
            path.add(Map.of("lat", points.get(i)[0], "lng", points.get(i)[1]));
        }
        Map<String, Object> distance = Map.of("value", Math.round(metres),
                "text", String.format(Locale.ROOT, "%.1f km", metres / 1000d));
        Map<String, Object> route = Map.of("legs", List.of(Map.of("distance", distance)), "overview_path", path);
        return gson.toJsonTree(Map.of("routes", List.of(route), "status", "OK"));
    }

    private static double[] point(String latitude, String longitude) {
        return new double[]{Double.parseDouble(number(latitude, "latitude")), Double.parseDouble(number(longitude, "longitude"))};
    }

    /** Great-circle distance in metres. */
    private static double haversine(double[] a, double[] b) {
        double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---------------------------------------------------------------------------------------
    // Replies

    private JsonObject reply(boolean status, String message, Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (response != null) {
            o.add("response", response instanceof JsonElement ? (JsonElement) response : gson.toJsonTree(response));
        }
        return o;
    }

    private JsonObject loginReply(String message, User u, String token) {
        JsonObject o = reply(true, message, userJson(u, token));
        o.add("required", new JsonArray());
        return o;
    }

    private JsonObject errorBody(int code, String message) {
        return gson.toJsonTree(Map.of("error", 1, "messages", Map.of("status", false, "message", message),
                "status", code)).getAsJsonObject();
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        if (token != null) {
            o.addProperty("token", token);
        }
        return o;
    }

    /**
     * The request with its customer as user and, once assigned, request_fleters {id, user,
     * budget}.
     */
    private JsonObject requestJson(Request r) {
        JsonObject o = gson.toJsonTree(r).getAsJsonObject();
        o.add("user", userJson(users.get(r.customerId), null));
        if (r.driverId != null) {
            JsonObject fleter = new JsonObject();
            fleter.addProperty("id", r.fleterId);
            fleter.add("user", userJson(users.get(r.driverId), null));
            if (r.budgetId != null) {
                fleter.add("budget", gson.toJsonTree(budgets.get(r.budgetId)));
            }
            o.add("request_fleters", fleter);
        }
        return o;
    }

    private JsonObject budgetJson(Budget b) {
        JsonObject o = gson.toJsonTree(b).getAsJsonObject();
        o.add("request", requestJson(requests.get(b.requestId)));
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Records and small helpers

    private User newUser(String name, String email, String phone, String type) {
        User u = new User();
        u.id = newId();
        u.fullName = name;
        u.email = email;
        u.phone = phone;
        u.userType = type;
        u.rating = "0";
        if ("1".equals(type)) {
            u.idCode = String.format("FL-%04d", Integer.parseInt(u.id));
            u.fleteDetails = new FleteDetails();
            u.fleteDetails.idCode = u.idCode;
            u.fleteDetails.workingStatus = u.fleteDetails.totalEmployees = u.fleteDetails.pricePerHour = "0";
        }
        users.put(u.id, u);
        return u;
    }

    private String issueToken(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        u.tokens.add(token);
        return token;
    }

    private String newOtp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private String newId() {
        return String.valueOf(sequence.incrementAndGet());
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE);
    }

    private static LocalDateTime parseDate(String text) {
        try {
            return LocalDateTime.parse(text, DATE);
        } catch (DateTimeParseException e) {
            throw new Refused("date_time must look like 2024-05-31 14:05:00");
        }
    }

    private static void checkType(User u, String type) {
        refuseIf(type != null && !type.equals(u.userType), "This account cannot sign in to this app");
    }

    private static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw new Refused(message);
        }
    }

    private static <T> T find(Map<String, T> records, String id, String what) {
        T found = records.get(id);
        refuseIf(found == null, "Unknown " + what + " " + id);
        return found;
    }

    /** The account with this e-mail. */
    private User find(String email) {
        User u = userByEmail(email);
        refuseIf(u == null, "No account with this e-mail");
        return u;
    }

    private Request ownRequest(User customer, String id) {
        Request r = find(requests, id, "request");
        refuseIf(!customer.id.equals(r.customerId), "This request is not yours");
        return r;
    }

    private Request assignedRequest(User driver, String id) {
        Request r = find(requests, id, "request");
        refuseIf(!driver.id.equals(r.driverId), "This trip is not assigned to you");
        return r;
    }

    private VehicleCapacity capacity(String id) {
        return capacities.stream().filter(capacity -> capacity.id.equals(id)).findFirst()
                .orElseThrow(() -> new Refused("Unknown vehicle capacity " + id));
    }

    private static Form.Part firstFile(Call c, String name) {
        List<Form.Part> parts = c.form.files(name);
        refuseIf(parts.isEmpty(), name + " file is required");
        return parts.get(0);
    }

    /** Keeps the upload and returns it as an image with its URL under /files/. */
    private Image storeImage(Form.Part part, String kind) {
        Image image = new Image();
        image.id = newId();
        int dot = part.filename.lastIndexOf('.');
        String name = kind + "_" + image.id + (dot >= 0 ? part.filename.substring(dot) : "");
        files.put(name, new StoredFile(part.contentType, part.data));
        image.imgUrl = origin() + "/files/" + name;
        return image;
    }

    private String origin() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private static String opt(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String need(Map<String, String> params, String name) {
        String value = opt(params, name);
        refuseIf(value == null, name + " is required");
        return value;
    }

    private static String number(String value, String name) {
        try {
            Double.parseDouble(value);
            return value;
        } catch (NumberFormatException | NullPointerException e) {
            throw new Refused(name + " must be a number");
        }
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    /**
     * The shape of seed.json. Seed accounts are verified; a vehicle's vehicle_capacity names a
     * seed capacity by id.
     */
    private static class Seed {
        List<VehicleCapacity> vehicleCapacities;
        List<ConfigItem> config;
        List<ChatSuggestion> chatSuggestions;
        List<SeedAccount> accounts;
    }

    private static class SeedAccount {
        String password;
        User user;
    }

    private void loadSeed() {
        Seed seed;
        try (InputStream in = FleteBackend.class.getResourceAsStream("/standin/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        capacities.addAll(seed.vehicleCapacities);
        config.addAll(seed.config);
        suggestions.addAll(seed.chatSuggestions);
        for (SeedAccount account : seed.accounts) {
            User u = account.user;
            u.id = newId();
            u.password = account.password;
            u.otpVerified = u.verified = u.termsAccepted = true;
            if (u.fleteDetails != null && u.fleteDetails.fleteVehicles != null) {
                u.fleteDetails.fleteVehicles.id = newId();
                u.fleteDetails.fleteVehicles.vehicleCapacity = capacity(u.fleteDetails.fleteVehicles.vehicleCapacity.id);
            }
            users.put(u.id, u);
        }
    }

    /** A refusal answered with status false and the message (HTTP 200). */
    private static final class Refused extends IllegalStateException {
        Refused(String message) {
            super(message);
        }
    }

    /** A refusal answered with an HTTP error code and an ErrorResponse body. */
    private static final class HttpFailure extends RuntimeException {
        final int code;

        HttpFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
