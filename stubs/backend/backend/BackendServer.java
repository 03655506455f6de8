/*
 * Stand-in for the app's REST backend (HttpUrlManager.URL_BASE), for the tests and the manual start
 * only; it is never built into the app. A plain in-memory server on the JDK's HTTP server at
 * 127.0.0.1 on a free port. Every answer is the envelope HttpResult reads: {"code","msg","data"}.
 * Records are kept per collection (the path without a trailing id): POST creates, GET lists
 * (filtered by query parameters that name record fields, paged by page/pagesize), and
 * GET/PUT/PATCH/DELETE on <collection>/<id>/ read, change and delete one. A small table of special
 * paths handles accounts, uploads, actions on records and summaries drawn from the records. Other
 * summaries come from the seed file's "answers" (path -> data); its "records" (collection -> list)
 * fill the store at start, users under "users".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String USERS = "users";
    private static final String ORGS = "api/v1/organization/";
    private static final String ORG_USERS = "api/v1/orgDepartmentUsers/";
    private static final String PROJECTS = "api/v1/projects/";
    private static final String PROJECT_USERS = "api/v1/projectUsers/";
    private static final String HIDDEN_DANGERS = "api/v1/hiddenDangers/";
    private static final String CHECK_INFO = "api/v1/checkInfo/";

    /** Lists the app parses into {lists, count, page, pages, maxpagesize}; all others are plain arrays. */
    private static final Set<String> PAGED = new HashSet<>(Arrays.asList(
            ORGS, PROJECTS, HIDDEN_DANGERS, CHECK_INFO, "api/v1/todoList/hd/", "api/v1/todoList/checkInfo/",
            "app/shops/", "app/checks/", "app/shops/{id}/checks/"));
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("page", "pagesize"));

    private interface Action {
        JsonObject run(Call call);
    }

    private static class Call {
        String method;
        String path;
        Map<String, String> query;
        JsonObject body;
        List<String> uploads = new ArrayList<>();
        JsonObject me;
    }

    private final Gson gson = new Gson();
    private final Path seedFile;
    /**
     * Every record lives only in these in-memory maps, so nothing outlives the process, and each
     * start begins again from the seed file.
     */
    private final Map<String, Map<Integer, JsonObject>> store = new HashMap<>();
    private final Map<String, JsonElement> answers = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    /** seedFile may be null for an empty store. */
    public BackendServer(Path seedFile) {
        this.seedFile = seedFile;
        registerActions();
    }

    public void start() throws IOException {
        if (seedFile != null) {
            loadSeed();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT/", the value for HttpUrlManager.URL_BASE. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Answers path with data from now on, as a server that was changed (a newer release published,
     * say); returns the answer replaced, for putting it back.
     */
    public synchronized JsonElement answer(String path, JsonElement data) {
        return answers.put(norm(path), data);
    }

    /** The last code "sent" to a mobile by api/v1/public/smscode/, as the SMS gateway would deliver it. */
    public synchronized String sentSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void loadSeed() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        if (seed.has("records")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    JsonObject record = r.getAsJsonObject();
                    String coll = e.getKey().equals(USERS) ? USERS : norm(e.getKey());
                    if (record.has("id")) {
                        rows(coll).put(record.get("id").getAsInt(), record);
                    } else {
                        create(coll, record);
                    }
                }
            }
        }
        if (seed.has("answers")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("answers").entrySet()) {
                answers.put(norm(e.getKey()), e.getValue());
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getPath();
        if (ex.getRequestMethod().equals("GET") && rawPath.startsWith("/media/")) {
            byte[] data;
            synchronized (this) {
                data = files.get(rawPath.substring("/media/".length()));
            }
            String type = URLConnection.guessContentTypeFromName(rawPath);
            send(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type, data == null ? new byte[0] : data);
            return;
        }
        JsonObject reply;
        synchronized (this) {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = norm(rawPath);
            try {
                call.query = parseForm(ex.getRequestURI().getRawQuery());
                call.body = readBody(ex, call.uploads);
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Integer userId = auth == null ? null : tokens.get(auth.replaceFirst("^JWT ", ""));
                call.me = userId == null ? null : rows(USERS).get(userId);
                reply = auth != null && call.me == null ? fail(401, "登录已失效，请重新登录") : dispatch(call);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail(500, String.valueOf(e));
            }
            System.out.println("[backend] " + call.method + " /" + call.path + " -> " + reply.get("code"));
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** Paths are kept without the leading "/" and with a trailing one: "api/v1/projects/". */
    private static String norm(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() || p.endsWith("/") ? p : p + "/";
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields sent as JSON, as a form, or as multipart text parts; file parts are kept and named by their path. */
    private JsonObject readBody(HttpExchange ex, List<String> uploads) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] raw = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (raw.length == 0 || type == null) {
            return body;
        }
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                readParts(raw, m.group(1), body, uploads);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : parseForm(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                body.addProperty(e.getKey(), e.getValue());
            }
        } else {
            JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                body = json.getAsJsonObject();
            }
        }
        return body;
    }

    private void readParts(byte[] raw, String boundary, JsonObject body, List<String> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= raw.length || (raw[start] == '-' && raw[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(raw, delim, start);
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename == null) {
                body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String path = keepFile(filename, data);
                uploads.add(path);
                if (!body.has(name)) {
                    body.addProperty(name, path);
                } else {
                    JsonElement old = body.get(name);
                    JsonArray all = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                    if (!old.isJsonArray()) {
                        all.add(old);
                    }
                    all.add(path);
                    body.add(name, all);
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file; the returned path is served at file_path + path, i.e. <base>media/<path>. */
    private String keepFile(String filename, byte[] data) {
        String name = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        String path = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return path;
    }

    // ---------------------------------------------------------------- dispatch and records

    private JsonObject dispatch(Call c) {
        Action action = actions.get(c.method + " " + c.path);
        if (action != null) {
            return action.run(c);
        }
        String[] parts = c.path.split("/");
        String last = parts[parts.length - 1];
        if (last.matches("\\d+")) {
            return item(c, c.path.substring(0, c.path.length() - last.length() - 1), Integer.parseInt(last));
        }
        if (answers.containsKey(c.path)) {
            return ok(answers.get(c.path));
        }
        if (c.method.equals("GET")) {
            return ok(page(c.path, filter(c.path, c.query), c.query));
        }
        if (c.method.equals("POST")) {
            return ok(create(c.path, c.body));
        }
        return fail(404, "没有这个接口: " + c.method + " /" + c.path);
    }

    private JsonObject item(Call c, String coll, int id) {
        JsonObject record = rows(coll).get(id);
        if (record == null) {
            return fail(404, "记录不存在");
        }
        switch (c.method) {
            case "GET":
                if (coll.equals("api/v1/hd_pool/")) {
                    JsonObject pooled = record.deepCopy();
                    pooled.add("questions_set", questionsSet(record));
                    return ok(pooled);
                }
                return ok(coll.equals(CHECK_INFO) ? notice(record) : record);
            case "PUT":
            case "PATCH":
                if (coll.equals(ORG_USERS) || coll.equals(PROJECT_USERS)) {
                    return ok(putMember(record, c.body));
                }
                merge(record, c.body);
                return ok(record);
            case "DELETE":
                rows(coll).remove(id);
                return ok(new JsonObject());
            default:
                return fail(405, "不支持 " + c.method);
        }
    }

    private Map<Integer, JsonObject> rows(String coll) {
        Map<Integer, JsonObject> rows = store.get(coll);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            store.put(coll, rows);
        }
        return rows;
    }

    private JsonObject row(String coll, JsonElement id) {
        return id == null || id.isJsonNull() ? null : rows(coll).get(id.getAsInt());
    }

    private JsonObject create(String coll, JsonObject fields) {
        int id = 1;
        for (int used : rows(coll).keySet()) {
            id = Math.max(id, used + 1);
        }
        JsonObject record = fields.deepCopy();
        record.addProperty("id", id);
        rows(coll).put(id, record);
        return record;
    }

    private static void merge(JsonObject record, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                record.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Records holding the asked value in each field the query names. Paging parameters, empty values
     * and names no record of the collection has are not filters.
     */
    private List<JsonObject> filter(String coll, Map<String, String> query) {
        Set<String> fields = new HashSet<>();
        for (JsonObject r : rows(coll).values()) {
            fields.addAll(r.keySet());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(coll).values()) {
            boolean match = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                JsonElement f = r.get(q.getKey());
                if (!PAGING.contains(q.getKey()) && !q.getValue().isEmpty() && fields.contains(q.getKey())
                        && (f == null || !f.isJsonPrimitive() || !f.getAsString().equals(q.getValue()))) {
                    match = false;
                }
            }
            if (match) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonElement page(String path, List<JsonObject> list, Map<String, String> query) {
        if (!PAGED.contains(path.replaceAll("/\\d+/", "/{id}/"))) {
            return gson.toJsonTree(list);
        }
        int size = query.containsKey("pagesize") ? Integer.parseInt(query.get("pagesize")) : Math.max(list.size(), 1);
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = Math.min((page - 1) * size, list.size());
        JsonObject out = new JsonObject();
        out.add("lists", gson.toJsonTree(list.subList(from, Math.min(from + size, list.size()))));
        out.addProperty("count", list.size());
        out.addProperty("page", page);
        out.addProperty("pages", (list.size() + size - 1) / size);
        out.addProperty("maxpagesize", size);
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "成功");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject notSignedIn() {
        return fail(401, "请先登录");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---------------------------------------------------------------- special paths

    private void registerActions() {
        actions.put("GET api/v1/public/smscode/", this::smsCode);
        actions.put("POST api/v1/sms_registerLogin/", this::smsRegisterLogin);
        actions.put("POST api/v1/passwordLogin/", this::passwordLogin);
        actions.put("POST account/app_login/", this::passwordLogin);
        actions.put("POST api/v1/resetPasswordBySms/", this::resetPasswordBySms);
        actions.put("PUT api/v1/changePassword/", this::changePassword);
        actions.put("PUT app/user/password/", this::changePassword);
        actions.put("PUT api/v1/set_namePassword/", this::setNamePassword);
        actions.put("GET api/v1/userInfo/", c -> c.me == null ? notSignedIn() : ok(userView(c.me)));
        actions.put("PATCH api/v1/userInfo/", this::patchUserInfo);
        actions.put("POST api/v1/public/files/", this::uploadFile);
        actions.put("POST api/v1/public/upFiles/", this::uploadFiles);

        actions.put("POST " + ORGS, this::createOrganization);
        actions.put("GET " + ORGS, this::myOrganizations);
        actions.put("POST api/v1/organization/join/", c -> askToJoin(c, ORGS, "api/v1/joinOrgInfo/", "organization_id"));
        actions.put("PUT api/v1/joinOrgInfo/", c -> answerJoin(c, "api/v1/joinOrgInfo/", ORG_USERS, "organization_id"));
        actions.put("POST api/v1/organization/leave/", this::leaveOrganization);
        actions.put("POST " + PROJECTS, this::createProject);
        actions.put("GET " + PROJECTS, this::projects);
        actions.put("GET api/v1/mapCenters/projectInfo/", this::projectInfo);
        actions.put("POST api/v1/projects/join/", c -> askToJoin(c, PROJECTS, "api/v1/joinProjectInfo/", "project_id"));
        actions.put("PUT api/v1/joinProjectInfo/", c -> answerJoin(c, "api/v1/joinProjectInfo/", PROJECT_USERS, "project_id"));
        actions.put("POST api/v1/projects/follow/", this::follow);
        actions.put("GET api/v1/projects/follow_projects/", this::followedProjects);
        actions.put("GET api/v1/projects/search/", this::searchProjects);
        actions.put("GET api/v1/projects/nearlyProjects/", this::nearlyProjects);
        actions.put("GET api/v1/mapCenters/projects/", c -> ok(gson.toJsonTree(filter(PROJECTS, c.query))));
        actions.put("GET api/v1/SearchUser/", this::searchUser);

        actions.put("POST api/v1/projectUsers/add_user/", this::addProjectUser);
        actions.put("GET " + PROJECT_USERS, this::projectUsers);
        actions.put("POST api/v1/projectUsers/toggle_offline/", this::toggleOffline);
        actions.put("GET api/v1/projectUsers/offline/", this::offlineUsers);
        actions.put("PUT api/v1/projectUsers/moveToDepartment/", c -> moveToDepartment(c, PROJECT_USERS, "api/v1/projectDepartments/"));
        actions.put("GET api/v1/orgDepartments/", this::departments);
        actions.put("GET api/v1/projectDepartments/", this::departments);
        actions.put("GET " + ORG_USERS, this::orgMembers);
        actions.put("PUT api/v1/orgDepartmentUsers/moveToDepartment/", c -> moveToDepartment(c, ORG_USERS, "api/v1/orgDepartments/"));
        actions.put("PUT api/v1/role/setOrgUserRole/", c -> setRole(c, ORG_USERS));
        actions.put("PUT api/v1/role/setProjectUserRole/", c -> setRole(c, PROJECT_USERS));
        actions.put("GET api/v1/role/setOrgUserRole/", c -> roleOf(c, ORG_USERS, "api/v1/role/role2org/"));
        actions.put("GET api/v1/role/setProjectUserRole/", c -> roleOf(c, PROJECT_USERS, "api/v1/role/role2project/"));
        actions.put("GET api/v1/myauth/org/", c -> myAuth(c, ORG_USERS, "organization_id", "org_id", "api/v1/role/role2org/"));
        actions.put("GET api/v1/myauth/project/", c -> myAuth(c, PROJECT_USERS, "project_id", "project_id", "api/v1/role/role2project/"));
        actions.put("GET api/v1/allocationProjects/", this::allocation);
        actions.put("POST api/v1/allocationProjects/", this::allocate);
        actions.put("PUT api/v1/projectOutsysUsers/", this::replaceOutsysUsers);
        actions.put("GET api/v1/ProjectMainInfo/", this::projectMainInfo);
        actions.put("PUT api/v1/ProjectMainInfo/", this::putProjectMainInfo);
        actions.put("GET api/v1/location/", c -> ok(gson.toJsonTree(filter("api/v1/public/location/", c.query))));
        actions.put("GET api/v1/fiveInfo/", this::fiveInfo);
        actions.put("POST api/v1/fiveInfo/", this::putProjectMainInfo);

        actions.put("GET api/v1/checktables/", this::checktables);
        actions.put("GET api/v1/checktables/all/", this::checktablesTree);
        actions.put("POST api/v1/hd_pool/", this::addToHdPool);
        actions.put("POST " + CHECK_INFO, this::createCheckInfo);
        actions.put("GET " + HIDDEN_DANGERS, this::hiddenDangers);
        actions.put("POST " + HIDDEN_DANGERS, c -> judgeHiddenDanger(c, "review", 4, 4));
        actions.put("POST api/v1/hiddenDangers/audit/", c -> judgeHiddenDanger(c, "audit", 0, 5));
        actions.put("GET api/v1/hiddenDangers/hd_state_count/", this::hdStateCount);
        actions.put("POST api/v1/hd_pool/batch_delete/", this::batchDeleteHdPool);
        actions.put("GET api/v1/todoList/hd/", this::todoHiddenDangers);
        actions.put("GET api/v1/todoList/checkInfo/", this::todoChecks);
        actions.put("GET api/v1/mapCenter/dataAnalysis/", this::mapCenterCounts);
        actions.put("GET api/v1/ThirdPartyInspection/uncheck/", this::uncheckedProjects);
        for (String scope : new String[]{"api/v1/", "api/v1/org/"}) {
            String trend = scope + "dataAnalysis/timeTrend/";
            actions.put("GET " + trend + "days/", c -> timeTrend(c, false));
            actions.put("GET " + trend + "months/", c -> timeTrend(c, true));
            actions.put("GET " + trend + "months/checkitems/", c -> checkItems(c, lastPeriods(12, true)));
            actions.put("GET " + trend + "weeks/checkitems/", c -> checkItems(c, lastPeriods(7, false)));
            actions.put("GET " + trend + "upToNow/CheckItems/", c -> checkItems(c, null));
            actions.put("GET " + trend + "weeks/checkCounts/", this::checkCounts);
            actions.put("GET " + trend + "upToNow/dataAnalysis/", this::checkCounts);
        }
        actions.put("GET api/v1/YunCalendar/", this::yunCalendar);
        actions.put("GET api/v1/YunCalendarDayCount/", this::yunCalendarMonth);
        actions.put("POST api/v1/public/location/", this::postLocation);
        actions.put("GET api/v1/teammanager/userLotion/", this::trackSettings);
        actions.put("POST api/v1/teammanager/userLotion/", this::toggleTracking);
        actions.put("GET api/v1/teammanager/onlineUsers/", this::onlineUsers);
        actions.put("GET api/v1/teammanager/locus/", this::locus);
    }

    // accounts

    private JsonObject findUser(String field, String value) {
        for (JsonObject u : rows(USERS).values()) {
            if (value != null && value.equals(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("follows");
        view.addProperty("file_path", getBaseUrl() + "media/");
        return view;
    }

    /** The user as members embed it (ProjectUsersEntity.user, UniversalListEntity). */
    private static JsonObject memberUser(JsonObject user) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "name", "mobile", "company_name"}) {
            if (user.has(key)) {
                m.add(key, user.get(key));
            }
        }
        return m;
    }

    private JsonObject signIn(JsonObject user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, user.get("id").getAsInt());
        JsonObject token = userView(user);
        token.addProperty("access", access);
        token.addProperty("refresh", UUID.randomUUID().toString().replace("-", ""));
        return token;
    }

    private boolean takeSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private JsonObject smsCode(Call c) {
        String mobile = c.query.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return fail(400, "手机号不能为空");
        }
        String code = newCode();
        smsCodes.put(mobile, code);
        // The code is only printed to standard output next to the mobile number; no SMS is sent,
        // and tests read the code back through sentSmsCode.
        System.out.println("[backend] SMS to " + mobile + ": 验证码 " + code);
        return ok(new JsonObject());
    }

    private JsonObject smsRegisterLogin(Call c) {
        String mobile = str(c.body, "mobile");
        if (!takeSmsCode(mobile, str(c.body, "code"))) {
            return fail(400, "验证码错误");
        }
        JsonObject user = findUser("mobile", mobile);
        if (user == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("mobile", mobile);
            fields.addProperty("username", mobile);
            user = create(USERS, fields);
        }
        return ok(signIn(user));
    }

    private JsonObject passwordLogin(Call c) {
        String username = str(c.body, "username");
        String password = str(c.body, "password");
        JsonObject user = findUser("username", username);
        if (user == null) {
            user = findUser("mobile", username);
        }
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return fail(400, "用户名或密码错误");
        }
        return ok(signIn(user));
    }

    private JsonObject resetPasswordBySms(Call c) {
        String mobile = str(c.body, "mobile");
        if (!takeSmsCode(mobile, str(c.body, "code"))) {
            return fail(400, "验证码错误");
        }
        JsonObject user = findUser("mobile", mobile);
        if (user == null) {
            return fail(404, "该手机号未注册");
        }
        user.addProperty("password", str(c.body, "new_password"));
        return ok(new JsonObject());
    }

    /** Body of ChangePasswordEntity (oldpassword, password1, password2) or of the older form (ipassword, password, password2). */
    private JsonObject changePassword(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        String old = c.body.has("oldpassword") ? str(c.body, "oldpassword") : str(c.body, "ipassword");
        String password = c.body.has("password1") ? str(c.body, "password1") : str(c.body, "password");
        if (old == null || !old.equals(str(c.me, "password"))) {
            return fail(400, "原密码错误");
        }
        if (password == null || !password.equals(str(c.body, "password2"))) {
            return fail(400, "两次输入的密码不一致");
        }
        c.me.addProperty("password", password);
        return ok(new JsonObject());
    }

    private JsonObject setNamePassword(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        merge(c.me, c.body);
        refreshMembers(c.me);
        return ok(new JsonObject());
    }

    /** PublicEntity: name and company_name change the user, a non-zero organization_id makes that the current one. */
    private JsonObject patchUserInfo(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        for (String key : new String[]{"name", "company_name"}) {
            if (c.body.has(key)) {
                c.me.add(key, c.body.get(key));
            }
        }
        if (num(c.body, "organization_id") != 0) {
            c.me.addProperty("organization", num(c.body, "organization_id"));
        }
        refreshMembers(c.me);
        return ok(userView(c.me));
    }

    private void refreshMembers(JsonObject user) {
        for (String coll : new String[]{ORG_USERS, PROJECT_USERS}) {
            for (JsonObject m : rows(coll).values()) {
                if (num(m, "user_id") == num(user, "id")) {
                    m.add("user", memberUser(user));
                }
            }
        }
    }

    // uploads

    private JsonObject uploadFile(Call c) {
        if (c.uploads.isEmpty()) {
            return fail(400, "没有文件");
        }
        String path = c.uploads.get(0);
        JsonObject data = new JsonObject();
        data.addProperty("path", path);
        data.addProperty("name", path.substring(path.indexOf('_') + 1));
        return ok(data);
    }

    /** Utils.upFiles reads {code, msg, result: {imgUrl: [paths]}}. */
    private JsonObject uploadFiles(Call c) {
        JsonObject reply = fail(200, "成功");
        JsonObject result = new JsonObject();
        result.add("imgUrl", gson.toJsonTree(c.uploads));
        reply.add("result", result);
        return reply;
    }

    // organizations, projects and their members

    private JsonObject addMember(String coll, String scopeField, int scopeId, JsonObject user) {
        JsonObject fields = new JsonObject();
        fields.addProperty(scopeField, scopeId);
        fields.addProperty("user_id", num(user, "id"));
        fields.add("user", memberUser(user));
        return create(coll, fields);
    }

    private JsonObject memberOf(String coll, String scopeField, String scopeId, JsonObject user) {
        for (JsonObject m : rows(coll).values()) {
            if (num(m, "user_id") == num(user, "id") && String.valueOf(str(m, scopeField)).equals(scopeId)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject createOrganization(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject org = create(ORGS, c.body);
        org.addProperty("code", newCode());
        // The organization's QR code: what the app's scanner reads to join it by code.
        org.addProperty("url", "org-" + str(org, "code"));
        org.addProperty("create_user_id", num(c.me, "id"));
        org.addProperty("create_user_name", str(c.me, "name"));
        addMember(ORG_USERS, "organization_id", num(org, "id"), c.me);
        if (num(c.me, "organization") == 0) {
            c.me.addProperty("organization", num(org, "id"));
        }
        return ok(org);
    }

    /** The organizations the caller belongs to. */
    private JsonObject myOrganizations(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject org : filter(ORGS, c.query)) {
            if (memberOf(ORG_USERS, "organization_id", str(org, "id"), c.me) != null) {
                mine.add(org);
            }
        }
        return ok(page(c.path, mine, c.query));
    }

    /** Joining by invitation code files a request that a member answers with PUT joinOrgInfo/joinProjectInfo. */
    private JsonObject askToJoin(Call c, String targets, String requests, String scopeField) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject target = null;
        for (JsonObject t : rows(targets).values()) {
            if (str(t, "code") != null && str(t, "code").equals(str(c.body, "code"))) {
                target = t;
            }
        }
        if (target == null) {
            return fail(404, "邀请码无效");
        }
        JsonObject request = memberUser(c.me);
        request.remove("id");
        request.addProperty("user_id", num(c.me, "id"));
        request.addProperty(scopeField, num(target, "id"));
        return ok(create(requests, request));
    }

    /** UniversalListEntity {id, state}: state 1 agrees (the asker becomes a member), 0 refuses; either way the request is done. */
    private JsonObject answerJoin(Call c, String requests, String members, String scopeField) {
        JsonObject request = rows(requests).remove(num(c.body, "id"));
        if (request == null) {
            return fail(404, "申请不存在");
        }
        JsonObject user = row(USERS, request.get("user_id"));
        if (num(c.body, "state") == 1 && user != null) {
            addMember(members, scopeField, num(request, scopeField), user);
            if (members.equals(ORG_USERS) && num(user, "organization") == 0) {
                user.addProperty("organization", num(request, scopeField));
            }
        }
        return ok(new JsonObject());
    }

    private JsonObject leaveOrganization(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        int orgId = num(c.body, "organization_id");
        Iterator<JsonObject> it = rows(ORG_USERS).values().iterator();
        while (it.hasNext()) {
            JsonObject m = it.next();
            if (num(m, "user_id") == num(c.me, "id") && num(m, "organization_id") == orgId) {
                it.remove();
            }
        }
        if (num(c.me, "organization") == orgId) {
            c.me.remove("organization");
        }
        return ok(new JsonObject());
    }

    private JsonObject createProject(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject project = create(PROJECTS, c.body);
        project.addProperty("code", newCode());
        // The project's QR code: what the app's scanner reads to join it by code.
        project.addProperty("url", "pro-" + str(project, "code"));
        project.addProperty("create_user", num(c.me, "id"));
        project.addProperty("create_user_name", str(c.me, "name"));
        addMember(PROJECT_USERS, "project_id", num(project, "id"), c.me);
        return ok(project);
    }

    private static JsonArray follows(JsonObject user) {
        return user != null && user.has("follows") ? user.getAsJsonArray("follows") : new JsonArray();
    }

    /**
     * The projects, each marked chart when the caller follows it. is_archive 1 keeps the projects
     * not archived, 2 the archived ones; keyword is part of the name; o sorts by check_num (1, -1)
     * or hd_num (2, -2), a minus sign meaning high to low.
     */
    private JsonObject projects(Call c) {
        Map<String, String> query = new HashMap<>(c.query);
        String archive = query.remove("is_archive");
        String keyword = query.remove("keyword");
        String order = query.remove("o");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : filter(PROJECTS, query)) {
            boolean archived = p.has("is_archive") && p.get("is_archive").getAsBoolean();
            if (("1".equals(archive) && archived) || ("2".equals(archive) && !archived)
                    || (keyword != null && !String.valueOf(str(p, "name")).contains(keyword))) {
                continue;
            }
            JsonObject item = p.deepCopy();
            item.addProperty("chart", follows(c.me).contains(p.get("id")));
            out.add(item);
        }
        if (order != null && order.matches("-?[12]")) {
            String field = order.endsWith("1") ? "check_num" : "hd_num";
            int sign = order.startsWith("-") ? -1 : 1;
            out.sort((a, b) -> sign * Integer.compare(num(a, field), num(b, field)));
        }
        return ok(page(c.path, out, c.query));
    }

    /** MapCentersProjectInfoEntity for ?project_id=: the project with its check and hidden-danger counts. */
    private JsonObject projectInfo(Call c) {
        JsonObject project = rows(PROJECTS).get(Integer.parseInt(c.query.get("project_id")));
        if (project == null) {
            return fail(404, "项目不存在");
        }
        JsonObject out = project.deepCopy();
        out.addProperty("checkinfo_count", countFor(CHECK_INFO, project));
        out.addProperty("hd_count", countFor(HIDDEN_DANGERS, project));
        return ok(out);
    }

    private int countFor(String coll, JsonObject project) {
        int n = 0;
        for (JsonObject r : rows(coll).values()) {
            if (num(r, "project_id") == num(project, "id")) {
                n++;
            }
        }
        return n;
    }

    /** TarPointEntity: follow_action 1 follows project id, 0 stops following it. */
    private JsonObject follow(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonArray follows = follows(c.me);
        follows.remove(c.body.get("id"));
        if (num(c.body, "follow_action") == 1) {
            follows.add(num(c.body, "id"));
        }
        c.me.add("follows", follows);
        return ok(new JsonObject());
    }

    private JsonObject followedProjects(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : filter(PROJECTS, c.query)) {
            if (follows(c.me).contains(p.get("id"))) {
                out.add(p);
            }
        }
        return ok(gson.toJsonTree(out));
    }

    private JsonObject searchProjects(Call c) {
        String keyword = c.query.containsKey("keyword") ? c.query.get("keyword") : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : filter(PROJECTS, c.query)) {
            if (String.valueOf(str(p, "name")).contains(keyword)) {
                out.add(p);
            }
        }
        return ok(gson.toJsonTree(out));
    }

    private JsonObject searchUser(Call c) {
        JsonObject user = findUser("mobile", c.query.get("mobile"));
        return user == null ? fail(404, "用户不存在") : ok(memberUser(user));
    }

    private JsonObject addProjectUser(Call c) {
        JsonObject user = row(USERS, c.body.get("user_id"));
        if (user == null) {
            return fail(404, "用户不存在");
        }
        return ok(addMember(PROJECT_USERS, "project_id", num(c.body, "project_id"), user));
    }

    /** ToggleOfflineEntity {id, act}: act 0 puts the project member on the offline list (离场), 1 brings it back (恢复). */
    private JsonObject toggleOffline(Call c) {
        JsonObject member = row(PROJECT_USERS, c.body.get("id"));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        member.addProperty("offline", num(c.body, "act") == 1 ? 0 : 1);
        return ok(member);
    }

    /**
     * The project's members still on site: department_id "0" keeps those in no department, another
     * value that department's; keyword is part of the name.
     */
    private JsonObject projectUsers(Call c) {
        Map<String, String> query = new HashMap<>(c.query);
        String department = query.remove("department_id");
        String keyword = query.remove("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : filter(PROJECT_USERS, query)) {
            JsonObject user = m.has("user") ? m.getAsJsonObject("user") : new JsonObject();
            if (num(m, "offline") == 1
                    || (department != null && !department.isEmpty() && !department.equals(String.valueOf(num(m, "department_id"))))
                    || (keyword != null && !String.valueOf(str(user, "name")).contains(keyword))) {
                continue;
            }
            out.add(m);
        }
        return ok(gson.toJsonTree(out));
    }

    private JsonObject offlineUsers(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : filter(PROJECT_USERS, c.query)) {
            if (num(m, "offline") == 1) {
                out.add(m);
            }
        }
        return ok(gson.toJsonTree(out));
    }

    /** OrgDepartmentsEntity list: each department with parent {id, name} (name null at the top) and hasNext. */
    private JsonObject departments(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject d : filter(c.path, c.query)) {
            JsonObject item = d.deepCopy();
            JsonObject above = row(c.path, d.get("parent_id"));
            JsonObject parent = new JsonObject();
            parent.add("id", above == null ? JsonNull.INSTANCE : above.get("id"));
            parent.addProperty("name", above == null ? null : str(above, "name"));
            item.add("parent", parent);
            boolean hasNext = false;
            for (JsonObject other : rows(c.path).values()) {
                hasNext |= num(other, "parent_id") == num(d, "id");
            }
            item.addProperty("hasNext", hasNext);
            out.add(item);
        }
        return ok(out);
    }

    /** Members of an organization; department_id picks one department's, "0" those in none. */
    private JsonObject orgMembers(Call c) {
        Map<String, String> query = new HashMap<>(c.query);
        String department = query.remove("department_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : filter(ORG_USERS, query)) {
            if (department == null || department.isEmpty() || String.valueOf(num(m, "department_id")).equals(department)) {
                out.add(m);
            }
        }
        return ok(gson.toJsonTree(out));
    }

    /**
     * PutOrgdepartmentEntity {name, company_name, position} on an organization's or a project's
     * member: the position is the member's, name and company its user's.
     */
    private JsonObject putMember(JsonObject member, JsonObject fields) {
        JsonObject user = row(USERS, member.get("user_id"));
        for (String key : new String[]{"name", "company_name"}) {
            if (fields.has(key) && user != null) {
                user.add(key, fields.get(key));
            }
        }
        if (fields.has("position")) {
            member.add("position", fields.get("position"));
        }
        if (user != null) {
            refreshMembers(user);
        }
        return member;
    }

    /** MoveToDepartmentEntity {id, department_id}. */
    private JsonObject moveToDepartment(Call c, String members, String departments) {
        JsonObject member = row(members, c.body.get("id"));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        JsonObject department = row(departments, c.body.get("department_id"));
        member.addProperty("department_id", num(c.body, "department_id"));
        member.addProperty("department_name", department == null ? null : str(department, "name"));
        return ok(member);
    }

    /** RoleSetorguserRoleEntity {id (member), role_id}. */
    private JsonObject setRole(Call c, String members) {
        JsonObject member = row(members, c.body.get("id"));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        member.addProperty("role_id", num(c.body, "role_id"));
        return ok(member);
    }

    /** GET ...?id=<member>: the member's role record ({} while it has none). */
    private JsonObject roleOf(Call c, String members, String roles) {
        JsonObject member = rows(members).get(Integer.parseInt(c.query.get("id")));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        JsonObject role = row(roles, member.get("role_id"));
        return ok(role == null ? new JsonObject() : role);
    }

    /**
     * The caller's permission codes in an organization or project (AuthEntity): code 500 when not a
     * member there, 0 (all rights) for its creator, the authInfo of the member's role, or for a
     * member without a role the seed answer.
     */
    private JsonObject myAuth(Call c, String members, String scopeField, String param, String roles) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject member = memberOf(members, scopeField, c.query.get(param), c.me);
        if (member == null) {
            return fail(500, "没有角色");
        }
        boolean org = members.equals(ORG_USERS);
        JsonObject scope = rows(org ? ORGS : PROJECTS).get(Integer.parseInt(c.query.get(param)));
        if (scope != null && num(scope, org ? "create_user_id" : "create_user") == num(c.me, "id")) {
            return ok(new JsonPrimitive(0));
        }
        JsonObject role = row(roles, member.get("role_id"));
        return ok(role != null ? role.get("authInfo") : answers.get(c.path));
    }

    /** GetAllocationProjectsEntity for member ?id=: the projects allocated to it and the others. */
    private JsonObject allocation(Call c) {
        JsonObject alloc = rows("api/v1/allocationProjects/").get(Integer.parseInt(c.query.get("id")));
        JsonArray added = new JsonArray();
        JsonArray unadded = new JsonArray();
        for (JsonObject p : rows(PROJECTS).values()) {
            JsonObject item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            item.add("state", p.get("state"));
            boolean in = alloc != null && (num(alloc, "is_all") != 0 || alloc.getAsJsonArray("project_list").contains(p.get("id")));
            (in ? added : unadded).add(item);
        }
        JsonObject out = new JsonObject();
        out.add("unadd_projects", unadded);
        out.add("add_projects", added);
        return ok(out);
    }

    /** PostAllocationProjectsEntity {id (member), is_all, project_list}, kept under the member's id. */
    private JsonObject allocate(Call c) {
        JsonObject alloc = new JsonObject();
        alloc.addProperty("id", num(c.body, "id"));
        alloc.addProperty("is_all", c.body.has("is_all") && c.body.get("is_all").getAsBoolean() ? 1 : 0);
        alloc.add("project_list", c.body.has("project_list") ? c.body.get("project_list") : new JsonArray());
        rows("api/v1/allocationProjects/").put(num(c.body, "id"), alloc);
        return ok(alloc);
    }

    /** PUT ?project_id= with ProjectOutSysUsersEntity: the project's outside users become the list sent. */
    private JsonObject replaceOutsysUsers(Call c) {
        String coll = "api/v1/projectOutsysUsers/";
        String projectId = c.query.get("project_id");
        rows(coll).values().removeIf(r -> String.valueOf(str(r, "project_id")).equals(projectId));
        if (c.body.has("sysout_users")) {
            for (JsonElement u : c.body.getAsJsonArray("sysout_users")) {
                JsonObject record = u.getAsJsonObject().deepCopy();
                record.addProperty("project_id", projectId);
                create(coll, record);
            }
        }
        return ok(new JsonObject());
    }

    private JsonObject projectMainInfo(Call c) {
        List<JsonObject> found = filter(c.path, c.query);
        if (!found.isEmpty()) {
            return ok(found.get(0));
        }
        return answers.containsKey(c.path) ? ok(answers.get(c.path)) : fail(404, "暂无项目信息");
    }

    /** One record per project_id: ProjectMainInfoEntity, or FiveInfoEntity on fiveInfo/. */
    private JsonObject putProjectMainInfo(Call c) {
        for (JsonObject r : rows(c.path).values()) {
            if (num(r, "project_id") == num(c.body, "project_id")) {
                merge(r, c.body);
                return ok(r);
            }
        }
        return ok(create(c.path, c.body));
    }

    /** FiveInfoDataEntity list of ?project_id=: the fiveInfo last sent (FiveInfoEntity) for the project. */
    private JsonObject fiveInfo(Call c) {
        List<JsonObject> found = filter(c.path, c.query);
        return ok(found.isEmpty() ? new JsonArray() : found.get(0).get("fiveInfo"));
    }

    // hidden dangers and summaries

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** NoticeNewEntity (GET checkInfo/<id>/): the check with its project, organization and hidden dangers. */
    private JsonObject notice(JsonObject check) {
        JsonObject notice = check.deepCopy();
        JsonObject project = row(PROJECTS, check.get("project_id"));
        JsonObject org = project == null ? null : row(ORGS, project.get("organization_id"));
        notice.addProperty("project_name", project == null ? null : str(project, "name"));
        notice.addProperty("organization_name", org == null ? null : str(org, "name"));
        notice.addProperty("check_time", str(check, "create_time"));
        notice.addProperty("hd_count", num(check, "hd_num"));
        JsonArray dangers = new JsonArray();
        for (JsonObject hd : rows(HIDDEN_DANGERS).values()) {
            if (num(hd, "checkinfo_id") == num(check, "id")) {
                // The notice gives the deadline as an ISO date-time: "2024-05-13T23:59:59".
                JsonObject danger = hd.deepCopy();
                String deadline = str(hd, "deadline");
                danger.addProperty("deadline", deadline == null ? null : deadline.replace(' ', 'T'));
                dangers.add(danger);
            }
        }
        notice.add("hiddendanger_set", dangers);
        if (!notice.has("sign")) {
            notice.add("sign", new JsonArray());
        }
        return notice;
    }

    /** HdPoolEntity, kept with the user who found it. */
    private JsonObject addToHdPool(Call c) {
        JsonObject pooled = create(c.path, c.body);
        pooled.addProperty("user_id", c.me == null ? null : num(c.me, "id"));
        pooled.addProperty("check_user_name", c.me == null ? null : str(c.me, "name"));
        return ok(pooled);
    }

    /**
     * CheckInfoEntity: the pool entries named by hd_list leave the pool and become this check's
     * hidden dangers (state 1, awaiting rectification); the check takes their project and is the
     * caller's, state 0 until all its hidden dangers are done (1).
     */
    private JsonObject createCheckInfo(Call c) {
        JsonObject check = create(CHECK_INFO, c.body);
        check.addProperty("create_time", now());
        check.addProperty("user_id", c.me == null ? null : num(c.me, "id"));
        check.addProperty("state", 0);
        int count = 0;
        int big = 0;
        if (c.body.has("hd_list")) {
            for (JsonElement id : c.body.getAsJsonArray("hd_list")) {
                JsonObject pooled = rows("api/v1/hd_pool/").remove(id.getAsInt());
                if (pooled == null) {
                    continue;
                }
                JsonObject hd = create(HIDDEN_DANGERS, pooled);
                JsonObject project = row(PROJECTS, pooled.get("project_id"));
                hd.addProperty("checkinfo_id", num(check, "id"));
                hd.addProperty("state", 1);
                hd.addProperty("create_time", now());
                hd.addProperty("ser_num", String.format("YH%s%04d", new SimpleDateFormat("yyyy").format(new Date()), num(hd, "id")));
                hd.addProperty("project_name", project == null ? null : str(project, "name"));
                hd.add("organization_id", project == null ? JsonNull.INSTANCE : project.get("organization_id"));
                hd.add("check_user", pooled.get("check_user_name"));
                hd.addProperty("deadlineTimeStamp", seconds(str(pooled, "deadline")));
                hd.add("questions_set", questionsSet(pooled));
                check.add("organization_id", hd.get("organization_id"));
                check.add("project_name", hd.get("project_name"));
                big += num(pooled, "level") == 2 ? 1 : 0;
                addDynamic(hd, c, str(pooled, "desc"), 1);
                // One multiple entry per rectification round ({id, rectify, review, audit}); none yet.
                hd.add("multiple", new JsonArray());
                check.add("project_id", pooled.get("project_id"));
                check.add("check_type", pooled.get("check_type"));
                count++;
            }
        }
        check.addProperty("hd_num", count);
        check.addProperty("big_count", big);
        return ok(check);
    }

    /** "yyyy-MM-dd HH:mm:ss" as seconds since 1970 (deadlineTimeStamp), 0 when missing or unreadable. */
    private static long seconds(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * The questions of a pool entry as GetHdPoolEntity/DangersisEntity questions_set read them:
     * {name (first level), custom, next: {id, name (second level), next: {id, name (question)}}},
     * from its question_set (check-table ids) and custom_questions ({parent_id: second level, name}).
     */
    private JsonArray questionsSet(JsonObject pooled) {
        JsonArray out = new JsonArray();
        if (pooled.has("question_set") && pooled.get("question_set").isJsonArray()) {
            for (JsonElement id : pooled.getAsJsonArray("question_set")) {
                JsonObject question = row("api/v1/checktables/", id);
                JsonObject second = question == null ? null : row("api/v1/checktables/", question.get("parent_id"));
                if (second != null) {
                    out.add(question(second, num(question, "id"), str(question, "name"), false));
                }
            }
        }
        if (pooled.has("custom_questions") && pooled.get("custom_questions").isJsonArray()) {
            for (JsonElement q : pooled.getAsJsonArray("custom_questions")) {
                JsonObject custom = q.getAsJsonObject();
                JsonObject second = row("api/v1/checktables/", custom.get("parent_id"));
                if (second != null) {
                    out.add(question(second, num(second, "id"), str(custom, "name"), true));
                }
            }
        }
        return out;
    }

    private JsonObject question(JsonObject second, int id, String name, boolean custom) {
        JsonObject first = row("api/v1/checktables/", second.get("parent_id"));
        JsonObject leaf = new JsonObject();
        leaf.addProperty("id", id);
        leaf.addProperty("name", name);
        JsonObject next = new JsonObject();
        next.add("id", second.get("id"));
        next.add("name", second.get("name"));
        next.add("next", leaf);
        JsonObject out = new JsonObject();
        out.addProperty("name", first == null ? null : str(first, "name"));
        out.addProperty("custom", custom);
        out.add("next", next);
        return out;
    }

    /** DynamicEntity of a hidden danger: action 1 created, 3 rejected, 4 reviewed, 5 accepted. */
    private void addDynamic(JsonObject hd, Call c, String desc, int action) {
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("hd_id", num(hd, "id"));
        dynamic.addProperty("date", now());
        dynamic.addProperty("name", c.me == null ? null : str(c.me, "name"));
        dynamic.addProperty("user_id", c.me == null ? null : num(c.me, "id"));
        dynamic.addProperty("desc", desc);
        dynamic.addProperty("action", action);
        create("api/v1/hiddenDangers/dynamic/", dynamic);
    }

    /**
     * GET api/v1/checktables/: the entries of ?project_type and ?type under ?parent_id, the top
     * level (no parent) when parent_id is empty.
     */
    private JsonObject checktables(Call c) {
        String parent = c.query.get("parent_id");
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(c.path).values()) {
            if (sameValue(t, "project_type", c.query) && sameValue(t, "type", c.query)
                    && String.valueOf(num(t, "parent_id")).equals(parent == null || parent.isEmpty() ? "0" : parent)) {
                out.add(t);
            }
        }
        return ok(out);
    }

    private static boolean sameValue(JsonObject record, String field, Map<String, String> query) {
        String asked = query.get(field);
        return asked == null || asked.isEmpty() || String.valueOf(num(record, field)).equals(asked);
    }

    /** CheckTablesEntity tree of ?project_type and ?type: the top entries, each with its subs two levels down. */
    private JsonObject checktablesTree(Call c) {
        return ok(subs(0, 1, c.query));
    }

    private JsonArray subs(int parent, int level, Map<String, String> query) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows("api/v1/checktables/").values()) {
            if (num(t, "parent_id") == parent && sameValue(t, "project_type", query) && sameValue(t, "type", query)) {
                JsonObject node = t.deepCopy();
                node.addProperty("level", level);
                if (level < 3) {
                    node.add("subs", subs(num(t, "id"), level + 1, query));
                }
                out.add(node);
            }
        }
        return out;
    }

    /**
     * PostHiddenDangersEntity on review (POST hiddenDangers/) or acceptance (hiddenDangers/audit/):
     * action_flag 1 passes (state 4 awaiting acceptance, or 0 done), 0 rejects (state 3). The record
     * {desc, state, pics} goes on the matching multiple entry and a dynamic entry is added.
     */
    private JsonObject judgeHiddenDanger(Call c, String recordName, int passState, int passAction) {
        int multipleId = num(c.body, "multiple_id");
        JsonObject hd = null;
        JsonObject entry = null;
        for (JsonObject h : rows(HIDDEN_DANGERS).values()) {
            if (h.has("multiple")) {
                for (JsonElement m : h.getAsJsonArray("multiple")) {
                    if (num(m.getAsJsonObject(), "id") == multipleId) {
                        hd = h;
                        entry = m.getAsJsonObject();
                    }
                }
            }
        }
        if (hd == null) {
            hd = rows(HIDDEN_DANGERS).get(multipleId);
        }
        if (hd == null) {
            return fail(404, "隐患不存在");
        }
        boolean pass = num(c.body, "action_flag") == 1;
        JsonObject record = new JsonObject();
        record.add("desc", c.body.get("desc"));
        record.addProperty("state", num(c.body, "action_flag"));
        record.add("pics", c.body.has("pics") ? c.body.get("pics") : new JsonArray());
        if (entry != null) {
            entry.add(recordName, record);
        }
        // Only an owner's check (check_type 2) has an acceptance step; a review passed elsewhere is done.
        hd.addProperty("state", !pass ? 3 : passState == 4 && num(hd, "check_type") != 2 ? 0 : passState);
        if (!pass && c.body.has("deadline")) {
            // A rejection sets the deadline of the next rectification.
            hd.add("deadline", c.body.get("deadline"));
            hd.addProperty("deadlineTimeStamp", seconds(str(c.body, "deadline")));
        }
        addDynamic(hd, c, str(c.body, "desc"), pass ? passAction : 3);
        JsonObject check = row(CHECK_INFO, hd.get("checkinfo_id"));
        if (check != null) {
            boolean done = true;
            for (JsonObject h : rows(HIDDEN_DANGERS).values()) {
                done &= num(h, "checkinfo_id") != num(check, "id") || num(h, "state") == 0;
            }
            check.addProperty("state", done ? 1 : 0);
        }
        return ok(new JsonObject());
    }

    private JsonObject hdStateCount(Call c) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject hd : filter(HIDDEN_DANGERS, c.query)) {
            Integer n = counts.get(num(hd, "state"));
            counts.put(num(hd, "state"), n == null ? 1 : n + 1);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("state", e.getKey());
            item.addProperty("num", e.getValue());
            out.add(item);
        }
        return ok(out);
    }

    /** BatchDeleteEntity {del_set}. */
    private JsonObject batchDeleteHdPool(Call c) {
        if (c.body.has("del_set")) {
            for (JsonElement id : c.body.getAsJsonArray("del_set")) {
                rows("api/v1/hd_pool/").remove(id.getAsInt());
            }
        }
        return ok(new JsonObject());
    }

    /** Hidden dangers as filtered, where state 1 (awaiting rectification) takes in the rejected ones (3), which await it again. */
    private JsonObject hiddenDangers(Call c) {
        Map<String, String> query = new HashMap<>(c.query);
        boolean rectify = "1".equals(query.get("state"));
        if (rectify) {
            query.remove("state");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hd : filter(HIDDEN_DANGERS, query)) {
            if (!rectify || num(hd, "state") == 1 || num(hd, "state") == 3) {
                out.add(hd);
            }
        }
        return ok(page(c.path, out, c.query));
    }

    /** Hidden dangers not yet done (state other than 0). */
    private JsonObject todoHiddenDangers(Call c) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject hd : filter(HIDDEN_DANGERS, inOrg(c.query))) {
            if (num(hd, "state") != 0) {
                open.add(hd);
            }
        }
        return ok(page(c.path, open, c.query));
    }

    /** The organization's checks (UpcomingEntity), state given as true once all its hidden dangers are done. */
    private JsonObject todoChecks(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject check : filter(CHECK_INFO, inOrg(c.query))) {
            JsonObject item = check.deepCopy();
            item.addProperty("state", num(check, "state") != 0);
            out.add(item);
        }
        return ok(page(c.path, out, c.query));
    }

    /** The to-do lists' ?org_id= as the records' organization_id. */
    private static Map<String, String> inOrg(Map<String, String> query) {
        Map<String, String> out = new HashMap<>(query);
        String org = out.remove("org_id");
        if (org != null) {
            out.put("organization_id", org);
        }
        return out;
    }

    /** MapCenterDataAnalysisEntity counted from the records. */
    private JsonObject mapCenterCounts(Call c) {
        List<JsonObject> hds = filter(HIDDEN_DANGERS, c.query);
        int big = 0;
        for (JsonObject hd : hds) {
            if (num(hd, "level") == 2) {
                big++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("project_count", filter(PROJECTS, c.query).size());
        out.addProperty("hd_total_count", hds.size());
        out.addProperty("hd_big_count", big);
        out.addProperty("check_total_count", filter(CHECK_INFO, c.query).size());
        return ok(out);
    }

    /** UncheckEntity: the organization's projects without a third-party check in the month. */
    private JsonObject uncheckedProjects(Call c) {
        // ?o_id= is the organization, ?month_str= ("yyyy-MM") the month of the third-party checks (check_type 3).
        Map<String, String> query = new HashMap<>(c.query);
        String org = query.remove("o_id");
        String month = query.remove("month_str");
        if (org != null) {
            query.put("organization_id", org);
        }
        List<JsonObject> projects = filter(PROJECTS, query);
        JsonArray unchecked = new JsonArray();
        for (JsonObject p : projects) {
            boolean checked = false;
            for (JsonObject check : rows(CHECK_INFO).values()) {
                checked |= num(check, "project_id") == num(p, "id") && num(check, "check_type") == 3
                        && (month == null || String.valueOf(str(check, "create_time")).startsWith(month));
            }
            if (!checked) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "state", "type"}) {
                    item.add(key, p.get(key));
                }
                unchecked.add(item);
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("all", projects.size());
        counts.addProperty("uncheck", unchecked.size());
        JsonObject out = new JsonObject();
        out.add("counts", counts);
        out.add("uncheck_projects", unchecked);
        return ok(out);
    }

    // statistics, cloud calendar, team and nearby projects

    private static final String DYNAMICS = "api/v1/hiddenDangers/dynamic/";
    private static final String LOCATIONS = "api/v1/public/location/";
    /** How far (metres) api/v1/projects/nearlyProjects/ looks. */
    private static final int NEARBY_METRES = 5000;

    /** Records of coll in the asked scope: ?project_id=, or else ?organization_id= (through the record's project). */
    private List<JsonObject> inScope(String coll, Map<String, String> query) {
        String projectId = query.get("project_id");
        String orgId = query.get("organization_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(coll).values()) {
            JsonObject project = row(PROJECTS, r.get("project_id"));
            if (project != null && (projectId != null ? String.valueOf(num(project, "id")).equals(projectId)
                    : String.valueOf(num(project, "organization_id")).equals(orgId))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The "yyyy-MM-dd" day of a record's time field ("" without one). */
    private static String dayOf(JsonObject r, String field) {
        String t = str(r, field);
        return t == null || t.length() < 10 ? "" : t.substring(0, 10);
    }

    private static int countIn(List<JsonObject> records, String period) {
        int n = 0;
        for (JsonObject r : records) {
            n += dayOf(r, "create_time").startsWith(period) ? 1 : 0;
        }
        return n;
    }

    /** The periods, oldest first, ending today: n months as "yyyy-MM" or n days as "yyyy-MM-dd". */
    private static List<String> lastPeriods(int n, boolean months) {
        List<String> out = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(months ? java.util.Calendar.MONTH : java.util.Calendar.DATE, 1 - n);
        SimpleDateFormat format = new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd");
        for (int i = 0; i < n; i++) {
            out.add(format.format(c.getTime()));
            c.add(months ? java.util.Calendar.MONTH : java.util.Calendar.DATE, 1);
        }
        return out;
    }

    /**
     * DayEntity list: for each day of this month up to today (days/) or each of the last twelve
     * months (months/), the checks and hidden dangers made then.
     */
    private JsonObject timeTrend(Call c, boolean months) {
        List<JsonObject> checks = inScope(CHECK_INFO, c.query);
        List<JsonObject> hds = inScope(HIDDEN_DANGERS, c.query);
        int days = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        JsonArray out = new JsonArray();
        for (String period : lastPeriods(months ? 12 : days, months)) {
            JsonObject item = new JsonObject();
            item.addProperty("time", period);
            item.addProperty("check_count", countIn(checks, period));
            item.addProperty("hd_count", countIn(hds, period));
            out.add(item);
        }
        return ok(out);
    }

    /**
     * CheckitemsEntity: the check items (first) and questions (second) of the hidden dangers found,
     * counted per month of the last twelve, per day of the last seven, or (periods null) all along.
     */
    private JsonObject checkItems(Call c, List<String> periods) {
        Map<String, Integer> first = new java.util.TreeMap<>();
        Map<String, Integer> second = new java.util.TreeMap<>();
        for (JsonObject hd : inScope(HIDDEN_DANGERS, c.query)) {
            String period = periods == null ? "" : null;
            for (int i = 0; periods != null && i < periods.size(); i++) {
                if (dayOf(hd, "create_time").startsWith(periods.get(i))) {
                    period = periods.get(i);
                }
            }
            if (period == null || !hd.has("questions_set") || !hd.get("questions_set").isJsonArray()) {
                continue;
            }
            for (JsonElement q : hd.getAsJsonArray("questions_set")) {
                JsonObject item = q.getAsJsonObject().getAsJsonObject("next");
                JsonObject question = item == null ? null : item.getAsJsonObject("next");
                if (question != null) {
                    first.merge(period + "/" + str(item, "name"), 1, Integer::sum);
                    second.merge(period + "/" + str(question, "name"), 1, Integer::sum);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("first", countedItems(first));
        out.add("second", countedItems(second));
        return ok(out);
    }

    /** {year, month, time, name, count} per "period/name" key; only name and count without a period. */
    private static JsonArray countedItems(Map<String, Integer> counts) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            String period = e.getKey().substring(0, e.getKey().indexOf('/'));
            JsonObject item = new JsonObject();
            if (!period.isEmpty()) {
                item.addProperty("year", period.substring(0, 4));
                item.addProperty("month", Integer.parseInt(period.substring(5, 7)));
                item.addProperty("time", period);
            }
            item.addProperty("name", e.getKey().substring(period.length() + 1));
            item.addProperty("count", e.getValue());
            out.add(item);
        }
        return out;
    }

    /** "2026-12-7" (unpadded; lenient, so "2026-11-31" is 2026-12-01) as "2026-12-07"; null or "" stays null. */
    private static String dayParam(String day) {
        if (day == null || day.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(day));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + day);
        }
    }

    /**
     * CheckEntity over the scope's checks (check_type 1 监理巡查, 2 业主检查) and hidden dangers,
     * only those made from start_day to end_day (whole days) when these are sent. A hidden danger
     * past its deadline is a rectification delay while awaiting rectification (state 1, or 3
     * rejected) and a review delay while awaiting review (state 2); delay_zg/delay_fc count the
     * major (level 2) ones among them.
     */
    private JsonObject checkCounts(Call c) {
        String from = dayParam(c.query.get("start_day"));
        String to = dayParam(c.query.get("end_day"));
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String key : new String[]{"hd_all_count", "big_hd_count", "normal_hd_count", "delay_fc_count", "delay_zg_count",
                "hd_count", "rectify_delay_count", "review_delay_count", "jc_count", "xc_count", "total_hd_count",
                "total_xun_count", "hd_jc_count"}) {
            n.put(key, 0);
        }
        for (JsonObject check : inScope(CHECK_INFO, c.query)) {
            if (between(dayOf(check, "create_time"), from, to)) {
                n.merge("total_xun_count", 1, Integer::sum);
                if (num(check, "check_type") == 2) {
                    n.merge("jc_count", 1, Integer::sum);
                } else if (num(check, "check_type") == 1) {
                    n.merge("xc_count", 1, Integer::sum);
                }
            }
        }
        long now = System.currentTimeMillis();
        for (JsonObject hd : inScope(HIDDEN_DANGERS, c.query)) {
            if (!between(dayOf(hd, "create_time"), from, to)) {
                continue;
            }
            boolean big = num(hd, "level") == 2;
            JsonElement deadline = hd.get("deadlineTimeStamp");
            boolean late = deadline != null && !deadline.isJsonNull() && deadline.getAsLong() > 0 && deadline.getAsLong() * 1000 < now;
            int state = num(hd, "state");
            n.merge("total_hd_count", 1, Integer::sum);
            n.merge("hd_count", 1, Integer::sum);
            n.merge(big ? "big_hd_count" : "normal_hd_count", 1, Integer::sum);
            if (num(hd, "check_type") == 2) {
                n.merge("hd_all_count", 1, Integer::sum);
            } else if (num(hd, "check_type") == 1) {
                n.merge("hd_jc_count", 1, Integer::sum);
            }
            if (late && (state == 1 || state == 3)) {
                n.merge("rectify_delay_count", 1, Integer::sum);
                n.merge("delay_zg_count", big ? 1 : 0, Integer::sum);
            } else if (late && state == 2) {
                n.merge("review_delay_count", 1, Integer::sum);
                n.merge("delay_fc_count", big ? 1 : 0, Integer::sum);
            }
        }
        return ok(gson.toJsonTree(n));
    }

    private static boolean between(String day, String from, String to) {
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    private static String isoTime(String time) {
        return time.replace(' ', 'T') + ".000000";
    }

    /** YunCalendarEntity list of ?project_id=&day_str=: what was done that day to the project's hidden dangers. */
    private JsonObject yunCalendar(Call c) {
        Set<Integer> dangers = new HashSet<>();
        for (JsonObject hd : inScope(HIDDEN_DANGERS, c.query)) {
            dangers.add(num(hd, "id"));
        }
        String[] verbs = {"", "发现隐患", "整改隐患", "驳回整改", "复查通过", "验收通过"};
        JsonArray out = new JsonArray();
        for (JsonObject d : rows(DYNAMICS).values()) {
            int action = num(d, "action");
            if (dangers.contains(num(d, "hd_id")) && dayOf(d, "date").equals(c.query.get("day_str")) && action >= 1 && action <= 5) {
                JsonObject event = new JsonObject();
                event.addProperty("time", isoTime(str(d, "date")));
                event.addProperty("action", action);
                event.addProperty("action_str", str(d, "name") + " " + verbs[action] + "：" + str(d, "desc"));
                out.add(event);
            }
        }
        return ok(out);
    }

    /** YunCalendarDayCountEntity of ?project_id=&year=&month=: the checks and hidden dangers made that month. */
    private JsonObject yunCalendarMonth(Call c) {
        String period = String.format("%04d-%02d", Integer.parseInt(c.query.get("year")), Integer.parseInt(c.query.get("month")));
        JsonObject out = new JsonObject();
        out.addProperty("check_count", countIn(inScope(CHECK_INFO, c.query), period));
        out.addProperty("hd_count", countIn(inScope(HIDDEN_DANGERS, c.query), period));
        return ok(out);
    }

    /** LocationEntity from a phone, kept with its user and the time (ms). */
    private JsonObject postLocation(Call c) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject fix = create(LOCATIONS, c.body);
        fix.addProperty("user_id", num(c.me, "id"));
        fix.addProperty("time", System.currentTimeMillis());
        return ok(new JsonObject());
    }

    /** A project member is tracked unless turned off (is_location false). */
    private static boolean tracked(JsonObject member) {
        return !member.has("is_location") || member.get("is_location").getAsBoolean();
    }

    /** UserLotionEntity list of ?project_id=: the project's members and whether each is tracked. */
    private JsonObject trackSettings(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : filter(PROJECT_USERS, c.query)) {
            out.add(trackSetting(m));
        }
        return ok(out);
    }

    private static JsonObject trackSetting(JsonObject member) {
        JsonObject user = member.has("user") ? member.getAsJsonObject("user") : new JsonObject();
        JsonObject out = new JsonObject();
        out.add("id", member.get("id"));
        out.add("name", user.get("name"));
        out.add("mobile", user.get("mobile"));
        out.addProperty("is_location", tracked(member));
        return out;
    }

    /** UserLotionEntity {id (member)}: turns the member's tracking over. */
    private JsonObject toggleTracking(Call c) {
        JsonObject member = row(PROJECT_USERS, c.body.get("id"));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        member.addProperty("is_location", !tracked(member));
        return ok(trackSetting(member));
    }

    /** OnlineUsersEntity of ?project_id=: the tracked members with the last position their phone sent. */
    private JsonObject onlineUsers(Call c) {
        JsonArray users = new JsonArray();
        for (JsonObject m : filter(PROJECT_USERS, c.query)) {
            JsonObject last = null;
            for (JsonObject fix : rows(LOCATIONS).values()) {
                if (num(fix, "user_id") == num(m, "user_id") && (last == null || fix.get("time").getAsLong() >= last.get("time").getAsLong())) {
                    last = fix;
                }
            }
            JsonObject user = row(USERS, m.get("user_id"));
            if (last != null && user != null && tracked(m)) {
                JsonObject online = memberUser(user);
                online.add("lat", last.get("lat"));
                online.add("lng", last.get("lng"));
                online.add("address_name", last.get("address_name"));
                online.add("time", last.get("time"));
                users.add(online);
            }
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        return ok(out);
    }

    /**
     * TeammanagerLocusEntity of ?project_id=&uid=&day=: what the user did that day, oldest first:
     * the first position sent (100, at work) and the user's actions on the project's hidden dangers.
     */
    private JsonObject locus(Call c) {
        String day = c.query.get("day");
        int uid = Integer.parseInt(c.query.get("uid"));
        List<String[]> done = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String firstFix = null;
        for (JsonObject fix : rows(LOCATIONS).values()) {
            String time = format.format(new Date(fix.get("time").getAsLong()));
            if (num(fix, "user_id") == uid && time.startsWith(day) && (firstFix == null || time.compareTo(firstFix) < 0)) {
                firstFix = time;
            }
        }
        if (firstFix != null) {
            done.add(new String[]{firstFix, "100"});
        }
        Set<Integer> dangers = new HashSet<>();
        for (JsonObject hd : inScope(HIDDEN_DANGERS, c.query)) {
            dangers.add(num(hd, "id"));
        }
        for (JsonObject d : rows(DYNAMICS).values()) {
            if (num(d, "user_id") == uid && dangers.contains(num(d, "hd_id")) && dayOf(d, "date").equals(day)) {
                done.add(new String[]{str(d, "date"), String.valueOf(num(d, "action"))});
            }
        }
        done.sort((a, b) -> a[0].compareTo(b[0]));
        JsonArray actions = new JsonArray();
        for (String[] a : done) {
            JsonObject item = new JsonObject();
            item.addProperty("create_time", isoTime(a[0]));
            item.addProperty("action", Integer.parseInt(a[1]));
            actions.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("action", actions);
        return ok(out);
    }

    /** NearlyProjectsEntity list: the organization's projects within NEARBY_METRES of local_lat/local_lng, nearest first. */
    private JsonObject nearlyProjects(Call c) {
        double lat = Double.parseDouble(c.query.get("local_lat"));
        double lng = Double.parseDouble(c.query.get("local_lng"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : filter(PROJECTS, c.query)) {
            if (p.has("address_lat") && p.has("address_lng")) {
                double dLat = Math.toRadians(p.get("address_lat").getAsDouble() - lat);
                double dLng = Math.toRadians(p.get("address_lng").getAsDouble() - lng);
                double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(p.get("address_lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
                long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
                if (metres <= NEARBY_METRES) {
                    JsonObject item = p.deepCopy();
                    item.addProperty("distance", metres);
                    near.add(item);
                }
            }
        }
        near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        return ok(gson.toJsonTree(near));
    }

    /** Starts the server, with the seed file named by the first argument, and keeps running. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Paths.get(args[0]) : null);
        backend.start();
        System.out.println("[backend] listening at " + backend.getBaseUrl());
    }
}
