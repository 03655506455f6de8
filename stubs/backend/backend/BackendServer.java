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
                return ok(record);
            case "PUT":
            case "PATCH":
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
        actions.put("GET api/v1/projects/nearlyProjects/", c -> ok(gson.toJsonTree(filter(PROJECTS, c.query))));
        actions.put("GET api/v1/mapCenters/projects/", c -> ok(gson.toJsonTree(filter(PROJECTS, c.query))));
        actions.put("GET api/v1/SearchUser/", this::searchUser);

        actions.put("POST api/v1/projectUsers/add_user/", this::addProjectUser);
        actions.put("POST api/v1/projectUsers/toggle_offline/", this::toggleOffline);
        actions.put("GET api/v1/projectUsers/offline/", this::offlineUsers);
        actions.put("PUT api/v1/projectUsers/moveToDepartment/", c -> moveToDepartment(c, PROJECT_USERS, "api/v1/projectDepartments/"));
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

        actions.put("POST api/v1/hd_pool/", this::addToHdPool);
        actions.put("POST " + CHECK_INFO, this::createCheckInfo);
        actions.put("POST " + HIDDEN_DANGERS, c -> judgeHiddenDanger(c, "review", 4, 4));
        actions.put("POST api/v1/hiddenDangers/audit/", c -> judgeHiddenDanger(c, "audit", 0, 5));
        actions.put("GET api/v1/hiddenDangers/hd_state_count/", this::hdStateCount);
        actions.put("POST api/v1/hd_pool/batch_delete/", this::batchDeleteHdPool);
        actions.put("GET api/v1/todoList/hd/", this::todoHiddenDangers);
        actions.put("GET api/v1/todoList/checkInfo/", c -> ok(page(c.path, filter(CHECK_INFO, c.query), c.query)));
        actions.put("GET api/v1/mapCenter/dataAnalysis/", this::mapCenterCounts);
        actions.put("GET api/v1/ThirdPartyInspection/uncheck/", this::uncheckedProjects);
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
        project.addProperty("create_user", num(c.me, "id"));
        project.addProperty("create_user_name", str(c.me, "name"));
        addMember(PROJECT_USERS, "project_id", num(project, "id"), c.me);
        return ok(project);
    }

    private static JsonArray follows(JsonObject user) {
        return user != null && user.has("follows") ? user.getAsJsonArray("follows") : new JsonArray();
    }

    /** The projects, each marked chart when the caller follows it. */
    private JsonObject projects(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : filter(PROJECTS, c.query)) {
            JsonObject item = p.deepCopy();
            item.addProperty("chart", follows(c.me).contains(p.get("id")));
            out.add(item);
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

    /** ToggleOfflineEntity {id, act}: act 1 puts the project member on the offline list, 0 takes it off. */
    private JsonObject toggleOffline(Call c) {
        JsonObject member = row(PROJECT_USERS, c.body.get("id"));
        if (member == null) {
            return fail(404, "成员不存在");
        }
        member.addProperty("offline", num(c.body, "act"));
        return ok(member);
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
     * member there, the authInfo of the member's role, or for a member without a role the seed answer.
     */
    private JsonObject myAuth(Call c, String members, String scopeField, String param, String roles) {
        if (c.me == null) {
            return notSignedIn();
        }
        JsonObject member = memberOf(members, scopeField, c.query.get(param), c.me);
        if (member == null) {
            return fail(500, "没有角色");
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

    /** ProjectMainInfoEntity, one record per project_id. */
    private JsonObject putProjectMainInfo(Call c) {
        for (JsonObject r : rows(c.path).values()) {
            if (num(r, "project_id") == num(c.body, "project_id")) {
                merge(r, c.body);
                return ok(r);
            }
        }
        return ok(create(c.path, c.body));
    }

    // hidden dangers and summaries

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
     * hidden dangers (state 1, awaiting rectification); the check takes their project.
     */
    private JsonObject createCheckInfo(Call c) {
        JsonObject check = create(CHECK_INFO, c.body);
        check.addProperty("create_time", now());
        int count = 0;
        if (c.body.has("hd_list")) {
            for (JsonElement id : c.body.getAsJsonArray("hd_list")) {
                JsonObject pooled = rows("api/v1/hd_pool/").remove(id.getAsInt());
                if (pooled == null) {
                    continue;
                }
                JsonObject hd = create(HIDDEN_DANGERS, pooled);
                hd.addProperty("checkinfo_id", num(check, "id"));
                hd.addProperty("state", 1);
                hd.addProperty("create_time", now());
                JsonObject multiple = new JsonObject();
                multiple.addProperty("id", num(hd, "id"));
                JsonArray multiples = new JsonArray();
                multiples.add(multiple);
                hd.add("multiple", multiples);
                check.add("project_id", pooled.get("project_id"));
                check.add("check_type", pooled.get("check_type"));
                count++;
            }
        }
        check.addProperty("hd_num", count);
        return ok(check);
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
        hd.addProperty("state", pass ? passState : 3);
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("hd_id", num(hd, "id"));
        dynamic.addProperty("date", now());
        dynamic.addProperty("name", c.me == null ? null : str(c.me, "name"));
        dynamic.add("desc", c.body.get("desc"));
        dynamic.addProperty("action", pass ? passAction : 3);
        create("api/v1/hiddenDangers/dynamic/", dynamic);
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

    /** Hidden dangers not yet done (state other than 0). */
    private JsonObject todoHiddenDangers(Call c) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject hd : filter(HIDDEN_DANGERS, c.query)) {
            if (num(hd, "state") != 0) {
                open.add(hd);
            }
        }
        return ok(page(c.path, open, c.query));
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

    /** UncheckEntity: the projects no check record names. */
    private JsonObject uncheckedProjects(Call c) {
        List<JsonObject> projects = filter(PROJECTS, c.query);
        JsonArray unchecked = new JsonArray();
        for (JsonObject p : projects) {
            boolean checked = false;
            for (JsonObject check : rows(CHECK_INFO).values()) {
                checked |= num(check, "project_id") == num(p, "id");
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

    /** Starts the server, with the seed file named by the first argument, and keeps running. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Paths.get(args[0]) : null);
        backend.start();
        System.out.println("[backend] listening at " + backend.getBaseUrl());
    }
}
