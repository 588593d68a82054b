// Stand-in for the app's backend (cn.weltetro.app): the export tab, i.e. the team's tasks and
// answers in a deadline range as a table, written to a real .xlsx (fastexcel) that is then served
// over GET, and the minimal page at {exportWebUrl}/table that shows the same table.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;

final class Exports {
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String[] FIXED = {"任务名称", "任务描述", "截止时间", "执行人", "状态", "执行时间"};

    private Exports() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/export/excel/export", Exports::export);
        // not called by the app itself: the export page's script fetches its rows here
        r.put("v1/export/excel/table", Exports::tableApi);
    }

    static final class Table {
        final List<String> headers = new ArrayList<>();
        final List<List<String>> rows = new ArrayList<>();
    }

    /** teamCode, taskName (contained in the name), startTime..endTime (deadline, end exclusive). */
    private static Table tableFor(Call c) {
        Store.User u = c.user();
        Store.Team team = Teams.team(c);
        Teams.requireAdmin(team, u);
        return table(c.store, team, c.str("taskName"), c.lng("startTime", 0), c.lng("endTime", 0));
    }

    static Table table(Store s, Store.Team team, String taskName, long start, long end) {
        String word = taskName == null ? "" : taskName.trim().toLowerCase();
        List<Store.Task> tasks = new ArrayList<>();
        for (Store.Task t : s.tasks.values()) {
            if (t.teamCode.equals(team.teamCode) && t.name.toLowerCase().contains(word)
                    && t.endTime >= start && (end <= 0 || t.endTime < end)) {
                tasks.add(t);
            }
        }
        tasks.sort(Comparator.comparingLong((Store.Task t) -> t.endTime).thenComparingLong(t -> t.id));

        List<List<JsonObject>> requirements = new ArrayList<>();
        List<List<String>> titles = new ArrayList<>();
        int most = 0;
        for (Store.Task t : tasks) {
            List<JsonObject> reqs = requirements(t.content);
            List<String> names = new ArrayList<>();
            reqs.forEach(r -> names.add(title(r)));
            requirements.add(reqs);
            titles.add(names);
            most = Math.max(most, reqs.size());
        }
        // one template throughout: its titles head the columns; otherwise "要求N" with "title：answer"
        boolean shared = !titles.isEmpty() && titles.stream().allMatch(titles.get(0)::equals);

        Table table = new Table();
        table.headers.addAll(List.of(FIXED));
        for (int i = 0; i < most; i++) {
            table.headers.add(shared ? titles.get(0).get(i) : "要求" + (i + 1));
        }
        long now = Store.now();
        for (int k = 0; k < tasks.size(); k++) {
            Store.Task t = tasks.get(k);
            List<Long> people = Store.executors(t);
            if (people.isEmpty()) {
                people = new ArrayList<>();
                people.add(null);
            }
            for (Long id : people) {
                Store.Execution e = id == null ? null : t.executions.get(id);
                List<String> row = new ArrayList<>();
                row.add(t.name);
                row.add(t.detail == null ? "" : t.detail);
                row.add(Store.format(t.endTime, "yyyy-MM-dd HH:mm"));
                row.add(id == null ? "" : s.nameIn(team, id));
                row.add(e != null ? "已完成" : now > t.endTime ? "已过期" : "未完成");
                row.add(e == null ? "" : Store.format(e.time, "yyyy-MM-dd HH:mm"));
                JsonArray answers = null;
                if (e != null) {
                    JsonElement parsed = Call.parse(e.content);
                    JsonElement a = parsed.isJsonObject() ? parsed.getAsJsonObject().get("answers") : null;
                    answers = a != null && a.isJsonArray() ? a.getAsJsonArray() : new JsonArray();
                }
                List<JsonObject> reqs = requirements.get(k);
                for (int i = 0; i < most; i++) {
                    if (i >= reqs.size() || answers == null) {
                        row.add("");
                        continue;
                    }
                    String text = answer(reqs.get(i), find(answers, reqs.get(i), i));
                    row.add(shared ? text : titles.get(k).get(i) + "：" + text);
                }
                table.rows.add(row);
            }
        }
        return table;
    }

    private static List<JsonObject> requirements(String content) {
        List<JsonObject> out = new ArrayList<>();
        if (content == null || content.isBlank()) {
            return out;
        }
        JsonElement parsed = Call.parse(content);
        JsonElement task = parsed.isJsonObject() ? parsed.getAsJsonObject().get("task") : null;
        if (task != null && task.isJsonArray()) {
            for (JsonElement e : task.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static String title(JsonObject req) {
        if (Json.child(req, "toFill") != null) {
            return Json.text(Json.child(req, "toFill"), "fieldName");
        }
        if (Json.child(req, "singleChoice") != null) {
            return Json.text(Json.child(req, "singleChoice"), "question");
        }
        if (Json.child(req, "multipleChoice") != null) {
            return Json.text(Json.child(req, "multipleChoice"), "question");
        }
        if (Json.child(req, "toShoot") != null) {
            return "拍照";
        }
        return "要求";
    }

    /** The answer with the requirement's orderId, else the one at the same place. */
    private static JsonObject find(JsonArray answers, JsonObject req, int index) {
        String order = Json.text(req, "orderId");
        for (JsonElement e : answers) {
            if (e.isJsonObject() && !order.isEmpty() && order.equals(Json.text(e.getAsJsonObject(), "orderId"))) {
                return e.getAsJsonObject();
            }
        }
        return index < answers.size() && answers.get(index).isJsonObject() ? answers.get(index).getAsJsonObject() : null;
    }

    private static String answer(JsonObject req, JsonObject ans) {
        if (ans == null) {
            return "";
        }
        JsonObject fill = Json.child(ans, "toFill");
        if (fill != null) {
            return Json.text(fill, "fieldContent");
        }
        JsonObject single = Json.child(ans, "singleChoice");
        if (single != null) {
            return label(Json.child(req, "singleChoice"), Json.text(single, "selectedOption"));
        }
        JsonObject multi = Json.child(ans, "multipleChoice");
        if (multi != null) {
            JsonElement sel = multi.get("selectedOption");
            List<String> labels = new ArrayList<>();
            if (sel != null && sel.isJsonArray()) {
                for (JsonElement e : sel.getAsJsonArray()) {
                    labels.add(label(Json.child(req, "multipleChoice"), e.isJsonPrimitive() ? e.getAsString() : e.toString()));
                }
            }
            labels.removeIf(String::isEmpty);
            return String.join("、", labels);
        }
        JsonObject shoot = Json.child(ans, "toShoot");
        if (shoot != null) {
            List<String> urls = new ArrayList<>();
            JsonElement photos = shoot.get("photos");
            if (photos != null && photos.isJsonArray()) {
                for (JsonElement p : photos.getAsJsonArray()) {
                    String url = p.isJsonObject() ? Json.text(p.getAsJsonObject(), "photo_url") : "";
                    if (!url.isEmpty()) {
                        urls.add(url);
                    }
                }
            }
            return String.join("\n", urls);
        }
        return "";
    }

    /** Choices are sent 1-based ("0" = none); shown as the option's text. */
    private static String label(JsonObject choice, String selected) {
        if (selected == null || selected.isBlank() || "0".equals(selected.trim())) {
            return "";
        }
        JsonElement options = choice == null ? null : choice.get("options");
        try {
            int k = Integer.parseInt(selected.trim());
            if (options != null && options.isJsonArray() && k >= 1 && k <= options.getAsJsonArray().size()) {
                JsonElement o = options.getAsJsonArray().get(k - 1);
                return o.isJsonPrimitive() ? o.getAsString() : o.toString();
            }
        } catch (NumberFormatException ignored) {
            // not an index: shown as sent
        }
        return selected;
    }

    // ---- endpoints

    private static JsonElement tableApi(Call c) {
        Table t = tableFor(c);
        JsonArray rows = new JsonArray();
        for (List<String> row : t.rows) {
            JsonArray r = new JsonArray();
            row.forEach(r::add);
            rows.add(r);
        }
        JsonArray headers = new JsonArray();
        t.headers.forEach(headers::add);
        return Json.obj("headers", headers, "rows", rows);
    }

    private static JsonElement export(Call c) {
        Store s = c.store;
        Table table = tableFor(c);
        Store.Team team = Teams.team(c);
        String taskName = c.str("taskName").trim();
        long start = c.lng("startTime", 0);
        long end = c.lng("endTime", 0);
        String range = start > 0 && end > 0
                ? Store.format(start, "yyyyMMdd") + "-" + Store.format(end - 1, "yyyyMMdd")
                : Store.format(Store.now(), "yyyyMMdd");
        String fileName = safeName((taskName.isEmpty() ? team.name : taskName) + "_" + range) + ".xlsx";

        Store.ExportFile file = new Store.ExportFile();
        file.id = s.hex(12);
        file.fileName = fileName;
        file.bytes = xlsx(table);
        file.createdAt = Store.now();
        s.exports.put(file.id, file);
        String url = s.baseUrl + "files/export/" + file.id + "/"
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        return Json.obj("filePath", url, "fileName", fileName, "fileSize", file.bytes.length);
    }

    static String safeName(String name) {
        String safe = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}\\s]+", "_").replaceAll("^\\.+", "");
        if (safe.length() > 80) {
            safe = safe.substring(0, 80);
        }
        return safe.isEmpty() ? "export" : safe;
    }

    static byte[] xlsx(Table table) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Workbook wb = new Workbook(out, "WeltetroBackend", "1.0");
            Worksheet ws = wb.newWorksheet("任务");
            for (int col = 0; col < table.headers.size(); col++) {
                ws.value(0, col, table.headers.get(col));
                ws.style(0, col).bold().fillColor("EEEEEE").set();
                ws.width(col, col == 0 ? 24 : 18);
            }
            for (int r = 0; r < table.rows.size(); r++) {
                List<String> row = table.rows.get(r);
                for (int col = 0; col < row.size(); col++) {
                    ws.value(r + 1, col, row.get(col));
                }
            }
            wb.finish();
        } catch (IOException e) {
            throw new IllegalStateException("xlsx", e);
        }
        return out.toByteArray();
    }

    // ---- raw GETs

    /** GET /files/export/{id}/{name}: the written file. */
    static void download(BackendServer server, HttpExchange ex, String rest) throws IOException {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        Store.ExportFile file;
        synchronized (server.store) {
            file = server.store.exports.get(id);
        }
        if (file == null || !("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
            BackendServer.send(ex, file == null ? 404 : 405, "text/plain; charset=utf-8",
                    "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''"
                + URLEncoder.encode(file.fileName, StandardCharsets.UTF_8).replace("+", "%20"));
        BackendServer.send(ex, 200, XLSX, file.bytes);
    }

    /** GET {exportWebUrl}/table: the app calls window.H5API.onFilterChange(filter) on it. */
    static void page(HttpExchange ex) throws IOException {
        BackendServer.send(ex, 200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
    }

    // plain lines, not a text block: the Kotlin compiler also reads this test source root
    private static final String PAGE = String.join("\n",
            "<!doctype html>",
            "<html><head><meta charset=\"utf-8\">",
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">",
            "<title>导出预览</title>",
            "<style>",
            "body{font-family:sans-serif;margin:8px;font-size:13px}",
            "table{border-collapse:collapse}",
            "th,td{border:1px solid #ccc;padding:4px 6px;text-align:left;vertical-align:top;white-space:pre-wrap}",
            "th{background:#eee}",
            "#msg{color:#888;margin:6px 0}",
            "</style></head>",
            "<body>",
            "<div id=\"msg\">等待筛选条件</div>",
            "<table id=\"table\"><thead></thead><tbody></tbody></table>",
            "<script>",
            "(function () {",
            "  var seq = 0;",
            "  var table = document.getElementById('table');",
            "  function msg(text) { document.getElementById('msg').textContent = text; }",
            "  function token(f) {",
            "    if (f.token) { return f.token; }",
            "    try { return window.android ? window.android.getAccessToken() : ''; } catch (e) { return ''; }",
            "  }",
            "  function row(parent, cells, tag) {",
            "    var tr = document.createElement('tr');",
            "    cells.forEach(function (text) {",
            "      var cell = document.createElement(tag);",
            "      cell.textContent = text == null ? '' : String(text);",
            "      tr.appendChild(cell);",
            "    });",
            "    parent.appendChild(tr);",
            "  }",
            "  function render(data) {",
            "    table.tHead.innerHTML = '';",
            "    table.tBodies[0].innerHTML = '';",
            "    if (!data) { msg('加载失败'); return; }",
            "    row(table.tHead, data.headers || [], 'th');",
            "    (data.rows || []).forEach(function (r) { row(table.tBodies[0], r, 'td'); });",
            "    msg((data.rows || []).length ? '共 ' + data.rows.length + ' 条' : '暂无数据');",
            "  }",
            "  window.H5API = {",
            "    onFilterChange: function (f) {",
            "      if (typeof f === 'string') { try { f = JSON.parse(f); } catch (e) { f = {}; } }",
            "      f = f || {};",
            "      var mine = ++seq;",
            "      msg('加载中');",
            "      fetch('/v1/export/excel/table', {",
            "        method: 'POST',",
            "        headers: {'Content-Type': 'application/json', 'Authorization': token(f)},",
            "        body: JSON.stringify({teamCode: f.teamCode || '', taskName: f.taskName || '',",
            "                              startTime: f.startTime || 0, endTime: f.endTime || 0})",
            "      }).then(function (r) { return r.json(); }).then(function (res) {",
            "        if (mine !== seq) { return; }",
            "        if (res.code !== 200) { render({headers: [], rows: []}); msg(res.msg || '加载失败'); return; }",
            "        render(res.data);",
            "      }).catch(function () { if (mine === seq) { msg('网络异常'); } });",
            "    }",
            "  };",
            "})();",
            "</script>",
            "</body></html>",
            "");
}
