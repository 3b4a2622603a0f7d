/*
 * Stand-in for the service's servers (the regional, global and provisioning web front ends, the
 * media server, analytics and user properties): not this project's code. It lets the service run
 * on this machine against 127.0.0.1, serving only the paths, methods and JSON that the project's
 * requests send and its handlers read.
 */
package stubs.server;

import com.android.qualcomm.qchat.internal.QCIMembershipInternal;
import com.android.qualcomm.qchat.internal.QCISysMgrInternal;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP server on 127.0.0.1 for every server of the service, under /wfe/{client|global}/rs/{version}/.
 * Accounts are keyed by their phone number's digits: a validation issues a PIN (what the SMS would
 * carry, read by {@link #pinFor}), the first provisioning fetch checks it and hands out the
 * account's key (item 0) and address (u.00), an activation makes the account known, and app
 * ownership records its apps for discovery. Uploads are kept and listed in the network history.
 * Errors are answered as {"error":{"code":"<server code>","msg":"..."}}.
 */
public class StandInServer implements HttpHandler {

    private static final Pattern PATH = Pattern.compile("^(/wfe/(?:client|global)/rs/[^/]+/)(.*)$");
    private static final String DOMAIN = "localhost";
    private static final String HELP_DESK = "helpdesk@" + DOMAIN;

    /** An account as the servers know it. */
    private static class Account {
        String uuid = UUID.randomUUID().toString();
        String address;
        String pin;
        String bak;
        boolean validated;
        boolean active;
        Set<Integer> apps = new LinkedHashSet<Integer>();
        Map<String, String> items = new LinkedHashMap<String, String>();
        int itemsVersion = 1;
        JSONArray groups = new JSONArray();
        /** Raised by every change of the groups. */
        int groupsVersion;
        List<JSONObject> helpDesk = new ArrayList<JSONObject>();
    }

    /** An uploaded object: its file part, as the binary part's headers described it. */
    private static class StoredObject {
        byte[] bytes;
        String contentType;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, StoredObject> objects = new HashMap<String, StoredObject>();
    private final List<JSONObject> messages = new ArrayList<JSONObject>();
    private final List<JSONObject> events = new ArrayList<JSONObject>();
    private final List<JSONObject> provisioningResults = new ArrayList<JSONObject>();
    private final List<String> paths = new ArrayList<String>();
    private final Map<String, String> systemItems = new LinkedHashMap<String, String>();
    private int systemVersion = 1;
    /** This device's account: the one whose number fetches the provisioning. */
    private Account device;
    private JSONObject userProperties = new JSONObject();
    private long lastEventId;

    /**
     * @param port the port to bind on 127.0.0.1; 0 takes a free one (see {@link #getPort})
     */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wfe/", this);
        server.setExecutor(executor);
        try {
            userProperties.put("enabledSoftwareVocoders", new JSONArray().put("0FFFF"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The provisioning items that point the service at this server, as "key=value" lines for the
     * override file (ADKProvConstants.ADKCONFIG_FS_PATH): the regional (2000, 2001), global (3057,
     * 3058) and provisioning (3069, 3070) front ends, and http as their scheme (3071).
     */
    public String provisioningOverride() {
        int port = getPort();
        return "2000=127.0.0.1\n2001=" + port + "\n3057=127.0.0.1\n3058=" + port
                + "\n3069=127.0.0.1\n3070=" + port + "\n3071=http\n";
    }

    /**
     * @return the PIN that the last validation issued for the number (what its SMS carries:
     *         "Your code is NNNN"), or null
     */
    public synchronized String pinFor(String phoneNumber) {
        Account account = accounts.get(digits(phoneNumber));
        return null == account ? null : account.pin;
    }

    /**
     * Activates the account of the number (creating it), as POST users/activate does.
     *
     * @param primaryAddress its address, or null for number@localhost
     * @return the account's uuid
     */
    public synchronized String activate(String phoneNumber, String primaryAddress) {
        Account account = account(phoneNumber, primaryAddress);
        account.active = true;
        return account.uuid;
    }

    /**
     * Records the app for the account, as POST users/{uuid}/apps/{appId} does.
     *
     * @return false when no account has that uuid
     */
    public synchronized boolean registerApp(String uuid, int appId) {
        Account account = byUuid(uuid);
        if (null == account) {
            return false;
        }
        account.apps.add(appId);
        return true;
    }

    /** Sets a provisioning item of the number's account, or a system item when number is null. */
    public synchronized void setProvItem(String phoneNumber, String key, String value) {
        if (null == phoneNumber) {
            systemItems.put(key, value);
            systemVersion++;
        } else {
            Account account = account(phoneNumber, null);
            account.items.put(key, value);
            account.itemsVersion++;
        }
        reportVersions();
    }

    /**
     * Adds a group (0 predefined, 1 chat room) to the groups of the number's account; the engine's
     * stand-in is provisioned with a predefined group's members.
     */
    public synchronized void addGroup(String phoneNumber, String uri, String conferenceId, int groupType,
            String displayName, String... memberUris) throws JSONException {
        JSONArray members = new JSONArray();
        for (int i = 0; i < memberUris.length; i++) {
            members.put(new JSONObject().put("priority", Integer.toString(i + 1)).put("memberURI", memberUris[i]));
        }
        Account account = account(phoneNumber, null);
        account.groups.put(new JSONObject().put("uri", uri).put("conferenceID", conferenceId)
                .put("groupType", Integer.toString(groupType)).put("groupDisplayName", displayName)
                .put("members", members));
        account.groupsVersion++;
        if (groupType == 0) {
            // The PTT engine learns the group's members from the same servers.
            QCIMembershipInternal.provisionGroup(uri, conferenceId, memberUris);
        }
        reportVersions();
    }

    /** Leaves a help desk message of the app for the number's account. */
    public synchronized void sendHelpDeskMessage(String phoneNumber, int appId, String text) throws JSONException {
        account(phoneNumber, null).helpDesk.add(new JSONObject().put("event_id", nextEventId())
                .put("from", HELP_DESK).put("app_id", appId).put("mime_type", "text/plain").put("data", text));
    }

    /** Drops the group of the uri from the groups of the number's account. */
    public synchronized void removeGroup(String phoneNumber, String uri) throws JSONException {
        Account account = account(phoneNumber, null);
        JSONArray groups = account.groups;
        for (int i = groups.length() - 1; i >= 0; i--) {
            if (uri.equals(groups.getJSONObject(i).getString("uri"))) {
                groups.remove(i);
            }
        }
        account.groupsVersion++;
        reportVersions();
    }

    /** Sets a user property that GET .../properties returns (e.g. enabledSoftwareVocoders). */
    public synchronized void setUserProperty(String name, Object value) throws JSONException {
        userProperties.put(name, value);
    }

    /** @return the paths of the requests received so far, oldest first */
    public synchronized List<String> paths() {
        return new ArrayList<String>(paths);
    }

    /** @return the analytics events received so far, oldest first */
    public synchronized List<JSONObject> events() {
        return new ArrayList<JSONObject>(events);
    }

    /** @return the provisioning results received so far, oldest first */
    public synchronized List<JSONObject> provisioningResults() {
        return new ArrayList<JSONObject>(provisioningResults);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                route(exchange, body);
            }
        } catch (JSONException e) {
            error(exchange, 400, 4006, "invalid JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            error(exchange, 400, 3000, "bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, byte[] body) throws IOException, JSONException {
        paths.add(ex.getRequestURI().getPath());
        Matcher m = PATH.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            error(ex, 404, 1001, "not found URI");
            return;
        }
        String base = m.group(1);
        String[] p = m.group(2).split("/");
        String method = ex.getRequestMethod();
        Headers h = ex.getRequestHeaders();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());

        if (isEmpty(h.getFirst("AppApiKey")) || isEmpty(h.getFirst("AppSecret"))) {
            error(ex, 401, 2000, "missing AppApiKey or AppSecret");
            return;
        }
        if (!authorized(h, method)) {
            error(ex, 401, 2001, "incorrect Authorization");
            return;
        }

        String route = method + " " + m.group(2).replaceAll("^users/(?!activate$|validate$)[^/]+", "users/{uuid}")
                .replaceAll("^(.*/apps|objects)/[^/]+$", "$1/{id}");
        switch (route) {
            case "POST users/activate":
                activateRequest(ex, params(body), h);
                return;
            case "POST users/validate":
                validate(ex, params(body), h);
                return;
            case "GET provdata":
                provData(ex, h, query);
                return;
            case "POST provdata/results":
                JSONArray results = new JSONObject(new String(body, StandardCharsets.UTF_8)).getJSONArray("provisioningResults");
                for (int i = 0; i < results.length(); i++) {
                    provisioningResults.add(results.getJSONObject(i));
                }
                json(ex, 200, result(new JSONObject().put("count", results.length())));
                return;
            case "POST discover/friends":
            case "POST discover/friends/apps/{id}":
                discoverFriends(ex, params(body), p.length > 3 ? Integer.valueOf(p[3]) : null);
                return;
            case "POST discover/peers":
                JSONArray known = new JSONArray();
                JSONArray asked = params(body).getJSONArray("userids");
                for (int i = 0; i < asked.length(); i++) {
                    if (null != byAddress(asked.getString(i))) {
                        known.put(asked.getString(i));
                    }
                }
                json(ex, 200, result(new JSONObject().put("userids", known)));
                return;
            case "POST reporting/events":
                analytics(ex, params(body));
                return;
            case "GET uuid/uuid/properties":
                String etag = "\"" + Integer.toHexString(userProperties.toString().hashCode()) + "\"";
                ex.getResponseHeaders().set("ETag", etag);
                if (etag.equals(h.getFirst("If-None-Match"))) {
                    ex.sendResponseHeaders(304, -1);
                } else {
                    json(ex, 200, result(new JSONObject().put("properties", userProperties)));
                }
                return;
            case "GET objects/{id}":
                StoredObject object = objects.get(p[1]);
                if (null == object) {
                    error(ex, 404, 1000, "no object " + p[1]);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", object.contentType);
                ex.getResponseHeaders().set("Content-MD5", md5(object.bytes));
                send(ex, 200, object.bytes);
                return;
            default:
                break;
        }

        Account account = route.startsWith(method + " users/{uuid}/") ? byUuid(p[1]) : null;
        if (null == account && route.startsWith(method + " users/{uuid}/")) {
            error(ex, 404, 1000, "unknown user " + p[1]);
            return;
        }
        switch (route) {
            case "POST users/{uuid}/apps/{id}":
                account.apps.add(Integer.valueOf(p[3]));
                ex.sendResponseHeaders(204, -1);
                return;
            case "GET users/{uuid}/groups":
                json(ex, 200, result(new JSONObject().put("groupListVersion", Integer.toString(account.groupsVersion))
                        .put("groups", account.groups)));
                return;
            case "POST users/{uuid}/uploadObject":
                upload(ex, account, body, h, base);
                return;
            case "GET users/{uuid}/messages":
            case "GET users/{uuid}/messages/helpdesk":
                boolean helpDesk = route.endsWith("helpdesk");
                long since = Long.parseLong(query.get("since"));
                long until = query.containsKey("until") ? Long.parseLong(query.get("until")) : Long.MAX_VALUE;
                int max = query.containsKey("max_messages") ? Integer.parseInt(query.get("max_messages")) : Integer.MAX_VALUE;
                JSONArray list = new JSONArray();
                for (JSONObject message : helpDesk ? account.helpDesk : messages) {
                    long id = message.getLong("event_id");
                    boolean mine = helpDesk || account.address.equalsIgnoreCase(message.getString("from"))
                            || isAddressed(message.getJSONArray("to"), account.address);
                    if (mine && id >= since && id <= until && list.length() < max) {
                        list.put(message);
                    }
                }
                json(ex, 200, new JSONObject().put("messages", list));
                return;
            default:
                error(ex, 404, 1002, "not found: " + method + " " + m.group(2));
        }
    }

    private void activateRequest(HttpExchange ex, JSONObject params, Headers h) throws IOException, JSONException {
        String number = params.optString("phoneNumber", "");
        if (digits(number).isEmpty()) {
            error(ex, 400, 3004, "phoneNumber missing");
            return;
        }
        activate(number, h.getFirst("From"));
        Account account = accounts.get(digits(number));
        json(ex, 201, new JSONObject().put("uuid", account.uuid).put("primaryUserAddress", account.address));
    }

    private void validate(HttpExchange ex, JSONObject params, Headers h) throws IOException {
        String number = params.optString("phoneNumber", "");
        if (digits(number).isEmpty()) {
            error(ex, 400, 3004, "phoneNumber missing");
            return;
        }
        account(number, h.getFirst("From")).pin = String.format("%04d", random.nextInt(10000));
        ex.sendResponseHeaders(204, -1);
    }

    /**
     * GET provdata: the first fetch carries the PIN (AuthCode), later ones need a validated or
     * activated account. Configs are sent for a side whose version differs from the client's.
     */
    private void provData(HttpExchange ex, Headers h, Map<String, String> query) throws IOException, JSONException {
        Account account = accounts.get(digits(h.getFirst("MDN")));
        String authCode = h.getFirst("AuthCode");
        if (null == account || (null == authCode && !account.validated && !account.active)
                || (null != authCode && null == account.pin)) {
            error(ex, 404, 1000, "unknown user");
            return;
        }
        if (null != authCode && !authCode.equals(account.pin)) {
            error(ex, 401, 7000, "invalid PIN");
            return;
        }
        account.validated = true;
        device = account;
        if (null == account.bak) {
            byte[] key = new byte[16];
            random.nextBytes(key);
            account.bak = Base64.getEncoder().encodeToString(key);
            account.items.put("0", account.bak);
            account.items.put("u.00", account.address);
            account.itemsVersion++;
        }
        reportVersions();
        JSONObject result = new JSONObject().put("userProvVersion", Integer.toString(account.itemsVersion))
                .put("systemProvVersion", Integer.toString(systemVersion));
        if (!Integer.toString(account.itemsVersion).equals(query.get("userProvVersion"))) {
            result.put("userConfigs", configs(account.items));
        }
        if (!Integer.toString(systemVersion).equals(query.get("systemProvVersion"))) {
            result.put("systemConfigs", configs(systemItems));
        }
        json(ex, 200, result(result));
    }

    /** Answers which of the ids are known accounts, with their apps (or, for one app, those that have it). */
    private void discoverFriends(HttpExchange ex, JSONObject params, Integer appId) throws IOException, JSONException {
        String type = params.optString("useridType", "MDN");
        JSONArray ids = params.getJSONArray("userids");
        JSONArray found = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            Account account = "MDN".equals(type) ? accounts.get(digits(id)) : byAddress(id);
            if (null == account || !account.active || (null != appId && !account.apps.contains(appId))) {
                continue;
            }
            if (null != appId) {
                found.put(new JSONObject().put("id", id).put("primaryAddress", account.address));
            } else {
                JSONArray apps = new JSONArray();
                for (Integer app : account.apps) {
                    apps.put(new JSONObject().put("applicationID", app.intValue()));
                }
                found.put(new JSONObject().put("userid", id).put("primaryAddress", account.address).put("apps", apps));
            }
        }
        JSONObject result = new JSONObject().put("useridType", type);
        if (null == appId) {
            result.put("userApps", found);
        } else {
            result.put("usersByApp", new JSONObject().put("applicationID", appId.intValue()).put("friends", found));
        }
        json(ex, 200, result(result));
    }

    /** Stores the events and acknowledges each by its name and timestamp. */
    private void analytics(HttpExchange ex, JSONObject params) throws IOException, JSONException {
        JSONArray received = params.getJSONArray("events");
        JSONArray acknowledged = new JSONArray();
        for (int i = 0; i < received.length(); i++) {
            JSONObject event = received.getJSONObject(i);
            events.add(event);
            acknowledged.put(new JSONObject().put("name", event.getString("code"))
                    .put("timestamp", event.getJSONObject("data").optString("timestamp", "0")));
        }
        json(ex, 200, result(new JSONObject().put("eventResponseList", acknowledged)));
    }

    /**
     * Stores the parts of a multipart/mixed upload (the JSON part names the targets, the file part
     * is checked against its Content-MD5), lists it in the network history and answers 201 with
     * the object's Location.
     */
    private void upload(HttpExchange ex, Account account, byte[] body, Headers h, String base)
            throws IOException, JSONException {
        String type = h.getFirst("Content-Type");
        byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        JSONArray targets = null;
        StoredObject object = null;
        String md5 = null;
        int pos = indexOf(body, delimiter, 0) + delimiter.length;
        // A delimiter followed by a line break opens a part; the closing one is followed by "--".
        while (pos >= delimiter.length && pos + 2 < body.length && body[pos] == '\r') {
            pos += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            Map<String, String> partHeaders = new HashMap<String, String>();
            for (String line : new String(body, pos, headersEnd - pos, StandardCharsets.ISO_8859_1).split("\r\n")) {
                int colon = line.indexOf(':');
                partHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            int start = headersEnd + 4;
            String length = partHeaders.get("content-length");
            int end = null != length ? start + Integer.parseInt(length) : indexOf(body, delimiter, start);
            byte[] content = Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
            if (partHeaders.get("content-type").startsWith("application/json")) {
                targets = new JSONObject(new String(content, StandardCharsets.UTF_8)).getJSONObject("params").getJSONArray("userids");
            } else {
                object = new StoredObject();
                object.bytes = content;
                object.contentType = partHeaders.get("content-type");
                md5 = partHeaders.get("content-md5");
            }
            pos = end < 0 ? body.length : end + delimiter.length;
        }
        if (null == targets || null == object) {
            error(ex, 400, 3004, "upload needs a JSON part and a file part");
            return;
        }
        if (null != md5 && !"null".equals(md5) && !md5.equals(md5(object.bytes))) {
            error(ex, 400, 4002, "Content-MD5 does not match the file");
            return;
        }
        String appId = h.getFirst("X-appID");
        ex.getResponseHeaders().set("Location", store(account, targets, object, isEmpty(appId) ? 0 : Integer.parseInt(appId),
                "http://" + h.getFirst("Host") + base));
        ex.sendResponseHeaders(201, -1);
    }

    /**
     * Another account's upload to the account of toNumber, as {@link #upload} stores it: the object
     * and its message in the network history.
     *
     * @param contentType the file part's Content-Type, which may name the file (filename="...")
     */
    public synchronized void upload(String fromNumber, String toNumber, int appId, String contentType, byte[] bytes)
            throws JSONException {
        StoredObject object = new StoredObject();
        object.bytes = bytes;
        object.contentType = contentType;
        store(account(fromNumber, null), new JSONArray().put(account(toNumber, null).address), object, appId,
                "http://127.0.0.1:" + getPort() + "/wfe/client/rs/v2/");
    }

    /** Keeps the object under a new id and lists its message; returns the object's Location under the base URL. */
    private String store(Account account, JSONArray targets, StoredObject object, int appId, String baseUrl)
            throws JSONException {
        String id = UUID.randomUUID().toString();
        objects.put(id, object);
        String location = baseUrl + "objects/" + id;
        String mime = object.contentType.split(";")[0];
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(object.contentType);
        messages.add(new JSONObject().put("event_id", nextEventId()).put("from", account.address).put("to", targets)
                .put("app_id", appId)
                .put("mime_type", "message/external-body;access-type=URL;mimeType=" + mime + ";size=" + object.bytes.length
                        + ";filename=\"" + (name.find() ? name.group(1) : id) + "\"")
                .put("data", location).put("missed", false));
        return location;
    }

    /**
     * Checks "Authorization: YPS <signature>" against the key handed to the sender's account:
     * HMAC-SHA256 of "METHOD\nFrom\nDate\n". Requests without it, or from an account that got no
     * key here, are not checked.
     */
    private boolean authorized(Headers h, String method) {
        String auth = h.getFirst("Authorization");
        Account account = byAddress(h.getFirst("From"));
        if (null == auth || null == account || null == account.bak) {
            return true;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(account.bak.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] input = (method + "\n" + h.getFirst("From") + "\n" + h.getFirst("Date") + "\n").getBytes(StandardCharsets.UTF_8);
            return auth.equals("YPS " + Base64.getEncoder().encodeToString(mac.doFinal(input)));
        } catch (Exception e) {
            return false;
        }
    }

    /** Tells the device's engine the versions that the servers hold for it, as the network does. */
    private void reportVersions() {
        if (null != device) {
            QCISysMgrInternal.setProvisioningVersions(device.itemsVersion, systemVersion, device.groupsVersion);
        }
    }

    private Account account(String phoneNumber, String primaryAddress) {
        String number = digits(phoneNumber);
        Account account = accounts.get(number);
        if (null == account) {
            account = new Account();
            account.address = isEmpty(primaryAddress) ? number + "@" + DOMAIN : primaryAddress;
            accounts.put(number, account);
        }
        return account;
    }

    private Account byUuid(String uuid) {
        for (Account account : accounts.values()) {
            if (account.uuid.equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    /** @return the active account with that address, or null */
    private Account byAddress(String address) {
        for (Account account : accounts.values()) {
            if (account.active && account.address.equalsIgnoreCase(address)) {
                return account;
            }
        }
        return null;
    }

    private long nextEventId() {
        lastEventId = Math.max(System.currentTimeMillis() * 1000000L, lastEventId + 1);
        return lastEventId;
    }

    private static boolean isAddressed(JSONArray targets, String address) throws JSONException {
        for (int i = 0; i < targets.length(); i++) {
            if (address.equalsIgnoreCase(targets.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray configs(Map<String, String> items) throws JSONException {
        JSONArray configs = new JSONArray();
        for (Map.Entry<String, String> item : items.entrySet()) {
            configs.put(new JSONObject().put("n", item.getKey()).put("v", item.getValue()));
        }
        return configs;
    }

    private static JSONObject params(byte[] body) throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("params");
    }

    private static JSONObject result(JSONObject result) throws JSONException {
        return new JSONObject().put("result", result);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (null != rawQuery) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String digits(String number) {
        return null == number ? "" : number.replaceAll("[^0-9]", "");
    }

    private static boolean isEmpty(String value) {
        return null == value || value.isEmpty();
    }

    private static String md5(byte[] data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void error(HttpExchange ex, int status, int code, String msg) throws IOException {
        try {
            json(ex, status, new JSONObject().put("error",
                    new JSONObject().put("code", Integer.toString(code)).put("msg", msg)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void json(HttpExchange ex, int status, JSONObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
