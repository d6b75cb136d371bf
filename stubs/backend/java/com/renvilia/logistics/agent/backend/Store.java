/*
 * The stand-in backend's in-memory store and its answers (see StandInBackend). Collections come from
 * backend-seed.json: "lists", "infos", "objects" and "replies" there map read-only paths to collections
 * (a "@name" value stands for the collection); the paths that change state are handled below. Rows that
 * carry an agent_id are seen by that agent only.
 */
package com.renvilia.logistics.agent.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renvilia.logistics.agent.backend.StandInBackend.IDS;
import static com.renvilia.logistics.agent.backend.StandInBackend.RANDOM;
import static com.renvilia.logistics.agent.backend.StandInBackend.Reply;
import static com.renvilia.logistics.agent.backend.StandInBackend.Request;

public class Store {
    /** Error codes the stand-in refuses with; the app shows its err_<code> text or the err_msg. */
    public static final int OVER_LIMIT = 2, BAD_REQUEST = 400, NO_LOGIN = 403, NOT_FOUND = 404, BAD_CODE = 10001,
            BAD_PASSWORD = 10002, MOBILE_TAKEN = 10003, BAD_INVITE = 10005, NOT_REGISTERED = 10006,
            NOT_CERTIFIED = 10007, NOTHING_TO_SETTLE = 10008, AMOUNT_TOO_LOW = 10009, BAD_STATE = 10011;

    final JsonObject seed;
    /** Issued SMS codes by mobile; sessions by token; agents by mobile (UserInfo fields + login_password). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, JsonObject> agents = new HashMap<>();
    /** Payments by id (WeChat, Baofu, Taiping deposit, Tonglian): {id, kind, order_id, amount, mobile, paid}. */
    public final Map<String, JsonObject> payments = new HashMap<>();
    /** Bank cards waiting for their SMS code, by baofu_bind_card_id. */
    final Map<String, JsonObject> pendingCards = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    /** A 240x160 blue PNG: the picture behind every seeded image path (big enough to stamp a QR code on). */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAPAAAACgCAIAAAC9uXYyAAABRElEQVR42u3SQQ0AAAjEsPOEJ9QiChV8SJMqWJbqgTciAYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQYGgMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6ExtAoYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkNjaDA0GBoMDYbG0GBoMDTcWKtCOkBjORQ4AAAAAElFTkSuQmCC");
    static final Pattern ORDER_PATH = Pattern.compile("/v1/(zcb|dchyb|hynb|ygb|spb|zxb)/order/(channel/save|try/save|info|uploadfiles)");
    static final Pattern PAY_PAGE = Pattern.compile("/pay/(weixin|taiping|tonglian)/(\\d+)");

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement a : seed.getAsJsonArray("agents")) {
            JsonObject agent = a.getAsJsonObject();
            agents.put(agent.get("mobile").getAsString(), agent);
        }
    }

    public JsonArray collection(String name) {
        if (!seed.has(name)) seed.add(name, new JsonArray());
        return seed.getAsJsonArray(name);
    }

    /** The stored data of a single-object path ("objects" in the seed, e.g. the app config or the upgrade check). */
    public JsonObject object(String path) {
        return seed.getAsJsonObject("objects").getAsJsonObject(path);
    }

    /** The last SMS code issued to a mobile (what the person would read on the phone). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    Reply answer(Request r) {
        String p = r.path;
        Reply file = file(r, p);
        if (file != null) return file;
        JsonObject o = open(r, p);
        if (o != null) return Reply.json(o);
        JsonObject agent = r.token == null ? null : agents.get(sessions.get(r.token));
        // A request that carries a token the store doesn't know is refused: the app then treats the session as over.
        if (r.token != null && agent == null) return Reply.json(error(NO_LOGIN, "登录已失效"));
        o = seeded(r, p, agent);
        if (o != null) return Reply.json(o);
        if (agent == null) return Reply.json(error(NO_LOGIN, "请先登录"));
        return Reply.json(agentAnswer(r, p, agent));
    }

    /** Files and pages: uploads, seeded pictures and media, policy files, pay pages, share pages. */
    private Reply file(Request r, String p) {
        if (p.startsWith("/res/file/") && !p.endsWith("/upload")) {
            byte[] file = uploads.get(p);
            return file == null ? Reply.raw(404, "text/plain", new byte[0]) : Reply.raw(200, "image/jpeg", file);
        }
        if (p.startsWith("/img/") || p.startsWith("/media/") || p.equals("/v1/zcb/order/policy") || p.endsWith("/order/confirmation")) {
            return Reply.raw(200, p.startsWith("/media/") ? "application/octet-stream" : "image/png", PNG);
        }
        if (p.equals("/v1/dchyb/order/policy") || p.endsWith(".pdf") || p.equals("/v1/ygb/order/policyfile")) {
            JsonObject order = find(collection("orders"), r.param("order_id"));
            if (!p.contains("invoice") && order == null) return Reply.raw(404, "text/plain", new byte[0]);
            String title = order == null ? "增值税发票信息采集表 " + r.param("id") : str(order, "product_name") + " " + str(order, "policy_no");
            return Reply.raw(200, "application/pdf", ("%PDF-1.4\n% " + title + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        }
        Matcher m = PAY_PAGE.matcher(p);
        if (m.matches()) {
            JsonObject pay = payments.get(m.group(2));
            if (pay == null) return Reply.raw(404, "text/plain", new byte[0]);
            paid(pay);
            String next = m.group(1).equals("weixin") ? "weixin://wap/pay?prepayid=" + m.group(2)
                    : m.group(1).equals("taiping") ? null : has(pay, "jump_url") ? r.base + "/deposit/tonglian/pickupurl?jump_url=" + str(pay, "jump_url")
                    : r.base + "/m/vueStatic/paySuccess.html?orderId=" + str(pay, "order_id");
            return page((next == null ? "" : "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "\">") + "<h1>支付成功</h1>");
        }
        if (p.equals("/share/settleRule.html")) return page("<h1>结算规则</h1><p>申请结算时，全部未结算收益一并提交，审核通过后结算完成。</p>");
        if (p.endsWith(".html") || p.startsWith("/m/") || p.startsWith("/share/") || p.startsWith("/deposit/")) return page("<h1>" + p + "</h1>");
        return null;
    }

    private static Reply page(String body) {
        return Reply.raw(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Paths that need no session: SMS, login, register, password recovery, upload, prices. */
    private JsonObject open(Request r, String p) {
        switch (p) {
            case "/v1/api/cmn/biz/sms/send": {
                String mobile = r.param("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) return error(BAD_REQUEST, "手机号格式错误");
                sms(mobile);
                return ok();
            }
            case "/v1/api/cmn/biz/channel/login":
            case "/v1/cmn/biz/channel/login":
                return login(r, false);
            case "/v1/api/cmn/biz/channel/register":
                return login(r, true);
            case "/v1/cmn/user/recover": {
                JsonObject agent = agents.get(r.param("mobile"));
                if (agent == null) return error(NOT_REGISTERED, "该手机号未注册");
                if (!code(r.param("mobile"), r.param("sms_code"))) return error(BAD_CODE, "验证码错误");
                if (empty(r.param("login_password"))) return error(BAD_REQUEST, "密码不能为空");
                smsCodes.remove(r.param("mobile"));
                agent.addProperty("login_password", r.param("login_password"));
                return ok();
            }
            case "/v1/cmn/res/file/upload":
            case "/res/file/upload": {
                String name = r.files.isEmpty() ? "file" : r.files.keySet().iterator().next();
                String path = "/res/file/" + IDS.incrementAndGet() + "/" + name.replaceAll("[^\\w.]", "_");
                uploads.put(path, r.files.isEmpty() ? new byte[0] : r.files.values().iterator().next());
                JsonObject o = ok();
                o.addProperty("data", r.base + path);
                return o;
            }
            case "/v1/zcb/order/price":
            case "/v1/zxb/route/price": {
                String kind = p.substring(4, 7);
                int distance = distance(r.query), price = routePrice(kind, number(r.param("coverage"), 0), distance);
                if (price < 0) return error(NOT_FOUND, "没有该保额的价格");
                JsonObject d = new JsonObject();
                d.addProperty("distance", String.valueOf(distance));
                if (kind.equals("zcb")) d.addProperty("price", String.valueOf(price));
                else d.addProperty("price", price);
                return data(d);
            }
            case "/v1/dchyb/order/price": {
                JsonObject table = find(collection("price_tables"), r.param("price_id"));
                if (table == null) return error(NOT_FOUND, "没有该价格方案");
                long price = dchyPrice(table, number(r.param("coverage"), 0));
                if (price < 0) return error(OVER_LIMIT, "保额超过上限");
                JsonObject o = ok();
                o.addProperty("price", price);
                return o;
            }
            case "/v1/cmn/service/product/list": {
                if (find(collection("product_categories"), r.param("category_id")) == null) return error(NOT_FOUND, "分类不存在");
                // One group with id 0: the app shows it as a flat list of the category's products.
                JsonObject group = new JsonObject();
                group.addProperty("id", 0);
                group.add("products", list(collection("products"), r.query, null).get("rows"));
                JsonObject o = ok();
                o.add("rows", StandInBackend.array(group));
                return o;
            }
            case "/v1/cmn/annual/insurance/income/list": {
                JsonObject o = ok();
                o.add("businessIncomes", list(collection("annual_incomes"), r.query, null).get("rows"));
                return o;
            }
            case "/v1/cmn/annual/insurance/budget/list": {
                JsonArray rows = list(collection("annual_budgets"), r.query, null).getAsJsonArray("rows");
                JsonObject o = ok();
                o.add("prices", rows.size() == 0 ? new JsonArray() : rows.get(0).getAsJsonObject().get("prices"));
                return o;
            }
        }
        return null;
    }

    /** The read-only paths of the seed. */
    private JsonObject seeded(Request r, String p, JsonObject agent) {
        JsonObject lists = seed.getAsJsonObject("lists"), infos = seed.getAsJsonObject("infos");
        JsonObject objects = seed.getAsJsonObject("objects"), replies = seed.getAsJsonObject("replies");
        if (lists.has(p)) {
            String name = lists.get(p).getAsString();
            JsonObject o = list(collection(name.replace("data:", "")), r.query, agent);
            if (name.startsWith("data:")) o.add("data", o.remove("rows"));
            return o;
        }
        if (infos.has(p)) return info(collection(infos.get(p).getAsString()), r.query, agent);
        if (objects.has(p)) return data(resolve(objects.get(p)));
        if (replies.has(p)) {
            JsonObject o = ok();
            for (Map.Entry<String, JsonElement> e : replies.getAsJsonObject(p).entrySet()) o.add(e.getKey(), resolve(e.getValue()));
            return o;
        }
        return null;
    }

    private JsonElement resolve(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().startsWith("@") ? collection(e.getAsString().substring(1)) : e;
    }

    /** Paths that need a logged-in agent. */
    private JsonObject agentAnswer(Request r, String p, JsonObject agent) {
        JsonObject b = r.json;
        Matcher m = ORDER_PATH.matcher(p);
        if (m.matches()) return order(r, m.group(1), m.group(2), agent);
        switch (p) {
            case "/v1/cmn/biz/channel/info":
                return data(userInfo(agent));
            case "/v1/cmn/biz/channel/update":
                return update(agent, b);
            case "/v1/cmn/biz/channel/info/save":
                if (empty(str(b, "nickname")) || empty(str(b, "password"))) return error(BAD_REQUEST, "信息不完整");
                agent.addProperty("nickname", str(b, "nickname"));
                agent.addProperty("realname", str(b, "real_name"));
                agent.addProperty("login_password", str(b, "password"));
                return ok();
            case "/v1/cmn/biz/message/list": {
                JsonObject o = list(collection("messages"), r.query, agent);
                int unread = 0;
                for (JsonElement e : collection("messages")) if (mine(e.getAsJsonObject(), agent) && !e.getAsJsonObject().get("is_read").getAsBoolean()) unread++;
                o.addProperty("unread", unread);
                return o;
            }
            case "/v1/cmn/biz/message/info": {
                JsonObject message = own(collection("messages"), r.param("id"), agent);
                if (message == null) return error(NOT_FOUND, "消息不存在");
                message.addProperty("is_read", true);
                return data(message);
            }
            case "/v1/cmn/biz/moments/share": {
                JsonObject moment = find(collection("moments"), str(b, "zone_id"));
                if (moment == null) return error(NOT_FOUND, "内容不存在");
                moment.addProperty("share_count", moment.get("share_count").getAsInt() + 1);
                return ok();
            }
            case "/v1/cmn/service/channel/userinfo/status": {
                JsonObject d = new JsonObject();
                d.add("show_user_info", agent.has("show_user_info") ? agent.get("show_user_info") : new JsonPrimitive(true));
                return data(d);
            }
            case "/v1/cmn/service/channel/userinfo/show":
                agent.addProperty("show_user_info", b.has("show_user_info") && b.get("show_user_info").getAsBoolean());
                return ok();
            case "/v1/cmn/email/send": {
                if (!str(b, "receiver").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(BAD_REQUEST, "邮箱格式错误");
                JsonObject mail = b.deepCopy();
                mail.add("agent_id", agent.get("id"));
                mail.addProperty("sent_at", now(0));
                collection("mails").add(mail);
                return ok();
            }
            case "/v1/cmn/useraddress/add":
            case "/v1/cmn/useraddress/edit":
                return saveAddress(b, agent, p.endsWith("add"));
            case "/v1/cmn/useraddress/delete":
            case "/v1/cmn/useraddress/setdefaultaddr": {
                JsonObject address = own(collection("addresses"), r.param("id"), agent);
                if (address == null) return error(NOT_FOUND, "地址不存在");
                if (p.endsWith("delete")) remove(collection("addresses"), address);
                else primary(address, agent);
                return ok();
            }
            case "/v1/api/cmn/baofu/agreementpay/bindcard/prepare":
                return prepareCard(b, agent);
            case "/v1/api/cmn/baofu/agreementpay/bindcard/confirm": {
                JsonObject card = pendingCards.get(str(b, "baofu_bind_card_id"));
                if (card == null || !mine(card, agent)) return error(NOT_FOUND, "请先获取验证码");
                if (!code(str(card, "mobile"), str(b, "sms_code"))) return error(BAD_CODE, "验证码错误");
                smsCodes.remove(str(card, "mobile"));
                collection("bank_cards").add(pendingCards.remove(str(card, "id")));
                agent.addProperty("certified", true);
                for (String k : new String[]{"name", "id_card", "bank_name", "bank_number"}) agent.add(k, card.get(k));
                return ok();
            }
            case "/v1/api/cmn/baofu/agreementpay/bindcard/remove": {
                JsonObject card = own(collection("bank_cards"), str(b, "baofu_bind_card_id"), agent);
                if (card == null) return error(NOT_FOUND, "银行卡不存在");
                remove(collection("bank_cards"), card);
                if (str(card, "bank_number").equals(str(agent, "bank_number"))) {
                    JsonObject next = own(collection("bank_cards"), null, agent);
                    agent.addProperty("bank_number", next == null ? "" : str(next, "bank_number"));
                    agent.addProperty("bank_name", next == null ? "" : str(next, "bank_name"));
                }
                return ok();
            }
            case "/v1/cmn/biz/channel/orderflow/list.v2": {
                // Rows carry the flow id as id and the product order's id as order_id.
                JsonArray rows = new JsonArray();
                for (JsonElement e : collection("orders")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("order_id", row.get("id"));
                    row.add("id", row.get("flow_id"));
                    row.add("order_status_text", seed.getAsJsonObject("order_status_texts").get(str(row, "order_status")));
                    rows.add(row);
                }
                return list(rows, r.query, agent);
            }
            case "/v1/cmn/biz/channel/orderflow/update": {
                JsonObject order = null;
                for (JsonElement e : collection("orders")) if (str(e.getAsJsonObject(), "flow_id").equals(str(b, "id")) && mine(e.getAsJsonObject(), agent)) order = e.getAsJsonObject();
                if (order == null) return error(NOT_FOUND, "订单不存在");
                if (!"cancelled".equals(str(b, "order_status"))) return error(BAD_REQUEST, "不支持的操作");
                if ((num(order, "order_status") & 15) == 0) return error(BAD_STATE, "订单当前状态不能取消");
                status(order, 16);
                return ok();
            }
            case "/v1/api/cmn/weixin/payurl": {
                JsonObject pay = payment("weixin", b, agent, null);
                if (has(pay, "err_code")) return pay;
                JsonObject d = new JsonObject();
                d.addProperty("pay_url", r.base + "/pay/weixin/" + str(pay, "id"));
                d.add("weixin_order_id", pay.get("id"));
                return data(d);
            }
            case "/v1/api/cmn/weixin/pay/status":
            case "/v1/api/cmn/baofu/agreementpay/pay/status":
            case "/v1/zcb/deposit/info": {
                String kind = p.contains("weixin") ? "weixin" : p.contains("baofu") ? "baofu" : "taiping";
                JsonObject pay = payments.get(r.param(kind.equals("weixin") ? "weixin_order_id" : kind.equals("baofu") ? "baofu_order_id" : "order_id"));
                if (pay == null || !mine(pay, agent) || !str(pay, "kind").equals(kind)) return error(NOT_FOUND, "支付单不存在");
                boolean paid = pay.get("paid").getAsBoolean();
                JsonObject d = new JsonObject();
                d.addProperty("status", kind.equals("weixin") ? (paid ? 4 : 1) : kind.equals("baofu") ? (paid ? 0 : 1117) : (paid ? 2 : 1));
                if (kind.equals("taiping")) {
                    d.add("id", pay.get("id"));
                    d.addProperty("pay_url", r.base + "/pay/taiping/" + str(pay, "id"));
                }
                return data(d);
            }
            case "/v1/api/cmn/baofu/agreementpay/pay/prepare": {
                JsonObject card = own(collection("bank_cards"), str(b, "baofu_bind_card_id"), agent);
                if (card == null) return error(NOT_FOUND, "银行卡不存在");
                JsonObject pay = payment("baofu", b, agent, str(card, "mobile"));
                if (has(pay, "err_code")) return pay;
                JsonObject d = new JsonObject();
                d.add("baofu_order_id", pay.get("id"));
                return data(d);
            }
            case "/v1/api/cmn/baofu/agreementpay/pay/confirm":
                return confirmPay(payments.get(str(b, "baofu_order_id")), str(b, "sms_code"), agent);
            case "/v1/cmn/baofu/pay/prepare": {
                JsonObject pay = payment("legacy", b, agent, str(agent, "mobile"));
                if (has(pay, "err_code")) return pay;
                return data(pay.get("id"));
            }
            case "/v1/cmn/baofu/pay/confirm": {
                // The app sends the payment's id (the prepare reply) as order_id.
                JsonObject pay = payments.get(str(b, "order_id"));
                return confirmPay(pay != null && str(pay, "kind").equals("legacy") ? pay : null, str(b, "sms_code"), agent);
            }
            case "/v1/dchyb/order/pay":
            case "/v1/zcb/deposit/new": {
                boolean taiping = p.startsWith("/v1/zcb");
                JsonObject order = own(collection("orders"), str(b, "order_id"), agent);
                if (order == null || !str(order, "kind").equals(taiping ? "zcb" : "dchyb")) return error(NOT_FOUND, "订单不存在");
                JsonObject pay = payment(taiping ? "taiping" : "tonglian", b, agent, null);
                if (has(pay, "err_code")) return pay;
                if (has(b, "jump_url")) pay.add("jump_url", b.get("jump_url"));
                JsonObject d = new JsonObject();
                d.addProperty("pay_url", r.base + "/pay/" + str(pay, "kind") + "/" + str(pay, "id"));
                if (taiping) {
                    d.add("id", pay.get("id"));
                    d.addProperty("status", 1);
                }
                return data(d);
            }
            case "/v1/cmn/biz/channel/income/info": {
                long settled = sum(collection("income_settled"), agent, "income"), unsettled = sum(collection("income_unsettled"), agent, "income");
                long pending = 0, lastMonth = 0, latest = 0;
                for (JsonElement e : collection("settlements")) if (mine(e.getAsJsonObject(), agent) && num(e.getAsJsonObject(), "status") != 16) pending += num(e.getAsJsonObject(), "income");
                // "Last month" is the latest settled month on record.
                for (JsonElement e : collection("income_settled")) {
                    JsonObject row = e.getAsJsonObject();
                    long month = num(row, "year") * 12L + num(row, "month");
                    if (mine(row, agent) && month >= latest) {
                        lastMonth = month > latest ? num(row, "income") : lastMonth + num(row, "income");
                        latest = month;
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("total_income", settled + unsettled + pending);
                d.addProperty("unsettled_amount", unsettled);
                d.addProperty("last_month_income", lastMonth);
                return data(d);
            }
            case "/v1/cmn/biz/channel/income/unsettled/requestall":
                return settle(agent);
            case "/v1/cmn/biz/channel/settlementrecord/approvalhistory/list": {
                JsonObject settlement = own(collection("settlements"), r.param("id"), agent);
                if (settlement == null) return error(NOT_FOUND, "结算记录不存在");
                JsonObject o = ok();
                o.add("rows", settlement.get("approvals"));
                return o;
            }
            case "/v1/cmn/invoice/common/order/list": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : collection("invoice_orders")) if (!has(e.getAsJsonObject(), "invoice_id")) rows.add(e);
                return policies(list(rows, r.query, agent).getAsJsonArray("rows"));
            }
            case "/v1/cmn/invoice/common/history/orderinfo": {
                JsonObject invoice = own(collection("invoice_history"), r.param("id"), agent);
                if (invoice == null) return error(NOT_FOUND, "开票记录不存在");
                JsonArray rows = new JsonArray();
                for (JsonElement e : collection("invoice_orders")) if (str(e.getAsJsonObject(), "invoice_id").equals(str(invoice, "id"))) rows.add(e);
                return policies(rows);
            }
            case "/v1/cmn/invoice/common/channel/request":
                return requestInvoice(b, agent);
            case "/v1/cmn/invoice/common/uploadfile": {
                JsonObject invoice = own(collection("invoice_history"), str(b, "id"), agent);
                if (invoice == null) return error(NOT_FOUND, "开票记录不存在");
                if (empty(str(b, "vat_file_url"))) return error(BAD_REQUEST, "开票资质不能为空");
                invoice.add("vat_file_url", b.get("vat_file_url"));
                return ok();
            }
        }
        return error(NOT_FOUND, "no such path: " + p);
    }

    // ---- account ----

    private JsonObject login(Request r, boolean register) {
        String mobile = r.param("mobile"), code = r.param("sms_code");
        String password = r.param("login_password") != null ? r.param("login_password") : r.param("password");
        JsonObject agent = agents.get(mobile);
        if (register || !empty(code)) {
            if (!code(mobile, code)) return error(BAD_CODE, "验证码错误");
            if (register && agent != null) return error(MOBILE_TAKEN, "该手机号已注册");
            JsonObject inviter = null;
            for (JsonObject a : agents.values()) if (a.has("invite_code") && str(a, "invite_code").equalsIgnoreCase(String.valueOf(r.param("invite_code")))) inviter = a;
            if (register && inviter == null) return error(BAD_INVITE, "邀请码无效");
            if (register && empty(password)) return error(BAD_REQUEST, "密码不能为空");
            smsCodes.remove(mobile);
            if (agent == null) agent = newAgent(mobile);
            if (register) {
                agent.addProperty("login_password", password);
                agent.add("invited_by", inviter.get("id"));
            }
        } else if (agent == null || password == null || !password.equals(str(agent, "login_password"))) {
            return error(BAD_PASSWORD, "手机号或密码错误");
        }
        String token = Long.toHexString(RANDOM.nextLong());
        sessions.put(token, mobile);
        JsonObject d = seed.getAsJsonObject("app").deepCopy();
        d.addProperty("access_token", token);
        return data(d);
    }

    private JsonObject newAgent(String mobile) {
        JsonObject agent = new JsonObject();
        int id = IDS.incrementAndGet();
        agent.addProperty("id", id);
        agent.addProperty("mobile", mobile);
        agent.addProperty("alias", "a" + mobile);
        for (String k : new String[]{"nickname", "name", "realname", "avatar", "intro", "email", "bank_number", "bank_name", "id_card"}) agent.addProperty(k, "");
        agent.addProperty("certified", false);
        agent.addProperty("invite_code", "JB" + id);
        agent.addProperty("show_user_info", true);
        agents.put(mobile, agent);
        return agent;
    }

    /** Profile fields change freely; a new phone or a (pay) password needs the SMS code sent to that phone. */
    private JsonObject update(JsonObject agent, JsonObject b) {
        String own = str(agent, "mobile"), mobile = has(b, "mobile") ? str(b, "mobile") : own;
        boolean newPhone = !mobile.equals(own);
        if (newPhone || has(b, "login_password") || has(b, "pay_password")) {
            if (!code(mobile, str(b, "sms_code"))) return error(BAD_CODE, "验证码错误");
            if (newPhone && agents.containsKey(mobile)) return error(MOBILE_TAKEN, "该手机号已注册");
            if (newPhone && has(b, "login_password") && agent.has("login_password") && !str(agent, "login_password").equals(str(b, "login_password"))) return error(BAD_PASSWORD, "密码错误");
            smsCodes.remove(mobile);
        }
        if (has(b, "pay_password") && !str(b, "pay_password").matches("\\d{6}")) return error(BAD_REQUEST, "支付密码须为6位数字");
        if (has(b, "email") && !str(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(BAD_REQUEST, "邮箱格式错误");
        if (newPhone) {
            agents.remove(own);
            agents.put(mobile, agent);
            agent.addProperty("mobile", mobile);
            for (Map.Entry<String, String> s : sessions.entrySet()) if (s.getValue().equals(own)) s.setValue(mobile);
        }
        for (String k : new String[]{"nickname", "realname", "intro", "avatar", "email", "pay_password", newPhone ? "" : "login_password"}) {
            if (has(b, k)) agent.add(k, b.get(k));
        }
        return ok();
    }

    private static JsonObject userInfo(JsonObject agent) {
        JsonObject u = agent.deepCopy();
        u.remove("login_password");
        u.remove("pay_password");
        return u;
    }

    private String sms(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    private boolean code(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    private JsonObject saveAddress(JsonObject b, JsonObject agent, boolean add) {
        for (String k : new String[]{"recipients", "mobile", "province", "city", "street"}) if (empty(str(b, k))) return error(BAD_REQUEST, "地址信息不完整");
        JsonObject address = add ? new JsonObject() : own(collection("addresses"), str(b, "id"), agent);
        if (address == null) return error(NOT_FOUND, "地址不存在");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("id")) address.add(e.getKey(), e.getValue());
        if (add) {
            address.addProperty("id", IDS.incrementAndGet());
            address.add("agent_id", agent.get("id"));
            collection("addresses").add(address);
        }
        if (b.has("is_primary") && b.get("is_primary").getAsBoolean() || add && own(collection("addresses"), null, agent) == address) primary(address, agent);
        return ok();
    }

    private void primary(JsonObject address, JsonObject agent) {
        for (JsonElement e : collection("addresses")) if (mine(e.getAsJsonObject(), agent)) e.getAsJsonObject().addProperty("is_primary", e == address);
    }

    private JsonObject prepareCard(JsonObject b, JsonObject agent) {
        JsonObject card = new JsonObject(), identity = own(collection("bank_cards"), str(b, "baofu_bind_card_id"), agent);
        card.addProperty("id", IDS.incrementAndGet());
        card.add("agent_id", agent.get("id"));
        card.addProperty("name", identity != null ? str(identity, "name") : str(b, "id_holder"));
        card.addProperty("id_card", identity != null ? str(identity, "id_card") : str(b, "id_card"));
        card.addProperty("mobile", str(b, "mobile"));
        String bank = null;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").getAsJsonObject("/v1/api/cmn/baofu/agreementpay/bank/list").entrySet()) {
            if (e.getValue().getAsString().equals(str(b, "bank_code"))) bank = e.getKey();
        }
        card.addProperty("bank_name", bank);
        card.addProperty("bank_number", str(b, "bank_number"));
        card.addProperty("bank_card_type", has(b, "bank_card_type") ? num(b, "bank_card_type") : 1);
        if (empty(str(card, "name")) || empty(str(card, "id_card")) || bank == null || !str(card, "bank_number").matches("\\d{12,19}")
                || !str(card, "mobile").matches("1\\d{10}") || num(card, "bank_card_type") == 2 && (empty(str(b, "credit_card_valid_date")) || empty(str(b, "credit_card_security_code")))) {
            return error(BAD_REQUEST, "银行卡信息有误");
        }
        pendingCards.put(str(card, "id"), card);
        sms(str(card, "mobile"));
        JsonObject d = new JsonObject();
        d.add("baofu_bind_card_id", card.get("id"));
        return data(d);
    }

    // ---- orders and payment ----

    /** Save, read or complete an order of one insure form (kind = zcb, dchyb, hynb, ygb, spb, zxb). */
    private JsonObject order(Request r, String kind, String action, JsonObject agent) {
        JsonObject b = r.json, rules = seed.getAsJsonObject("order_kinds").getAsJsonObject(kind);
        if (action.equals("info")) {
            JsonObject order = own(collection("orders"), r.param("id"), agent);
            if (order == null || !str(order, "kind").equals(kind)) return error(NOT_FOUND, "订单不存在");
            JsonObject o = data(order.deepCopy());
            // An employee order is read back as "order", with its plan (员工保标准版 …) as its product name.
            if (kind.equals("ygb")) {
                o.getAsJsonObject("data").add("product_name", order.get("plan"));
                o.add("order", o.get("data"));
            }
            return o;
        }
        if (action.equals("uploadfiles")) {
            JsonObject order = own(collection("orders"), str(b, "order_id"), agent);
            if (order == null || !str(order, "kind").equals(kind)) return error(NOT_FOUND, "订单不存在");
            if (num(order, "order_status") != 2) return error(BAD_STATE, "订单当前状态不能上传投保单");
            JsonArray files = b.has("policy_file") ? b.getAsJsonArray("policy_file") : b.has("form_urls") ? b.getAsJsonArray("form_urls") : new JsonArray();
            if (files.size() == 0) return error(BAD_REQUEST, "支付前请上传保单");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("order_id")) order.add(e.getKey(), e.getValue());
            status(order, num(rules, "uploaded_status"));
            return ok();
        }
        JsonObject order = num(b, "id") > 0 ? own(collection("orders"), str(b, "id"), agent) : null;
        if (order != null && (!str(order, "kind").equals(kind) || (num(order, "order_status") & 11) == 0)) return error(BAD_STATE, "订单不能修改");
        JsonObject customer = find(collection("users"), str(b, "customer_id"));
        int productId = num(rules, "product_id");
        long price = 0;
        JsonObject table = find(collection("price_tables"), str(b, "price_id"));
        switch (kind) {
            case "zcb":
            case "zxb":
                b.addProperty("distance", String.valueOf(distance(b)));
                price = routePrice(kind, num(b, "coverage"), number(str(b, "distance"), 0));
                break;
            case "dchyb":
                if (table == null) return error(NOT_FOUND, "没有该价格方案");
                price = dchyPrice(table, num(b, "coverage"));
                if (price < 0) return error(OVER_LIMIT, "保额超过上限");
                b.add("min_premium", new JsonPrimitive(str(table, "min_premium")));
                b.add("rate", table.get("rate"));
                productId = dchyProduct(num(table, "product_id"), customer, rules.getAsJsonArray("products"));
                break;
            case "hynb":
                if (table == null || !table.has("price_level")) return error(NOT_FOUND, "没有该价格方案");
                productId = num(table, "product_id");
                price = items(array(b, "hynb_truck"), table.getAsJsonArray("price_level"), null);
                b.addProperty("truck_count", array(b, "hynb_truck").size());
                break;
            case "ygb":
                price = items(array(b, "employee_list"), collection("ygb_prices"), str(b, "product_name"));
                b.add("plan", b.remove("product_name"));
                b.addProperty("company_name", str(b, "beneficiary"));
                break;
            case "spb":
                price = items(array(b, "shops"), collection("spb_prices"), null);
                break;
        }
        if (price <= 0) return error(BAD_REQUEST, "价格方案有误");
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", IDS.incrementAndGet());
            order.addProperty("flow_id", IDS.incrementAndGet());
            order.add("agent_id", agent.get("id"));
            order.addProperty("kind", kind);
            order.addProperty("seq_no", kind.toUpperCase(Locale.ROOT) + new SimpleDateFormat("yyyyMMdd").format(new Date()) + str(order, "id"));
            order.addProperty("created_at", now(0));
            order.addProperty("policy_no", "");
            prepend(collection("orders"), order);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("price")) order.add(e.getKey(), e.getValue());
        JsonObject product = find(collection("products"), String.valueOf(productId));
        order.addProperty("product_id", productId);
        order.add("product_name", product.get("product_name"));
        order.addProperty("price", price);
        order.addProperty("policyholder", customer != null ? str(customer, "company_name") : str(b, "beneficiary"));
        status(order, num(rules, "first_status"));
        return data(order.deepCopy());
    }

    private void status(JsonObject order, int status) {
        order.addProperty("order_status", status);
        order.addProperty("status", status);
        order.add("order_status_text", seed.getAsJsonObject("order_status_texts").get(String.valueOf(status)));
    }

    /** A payment of a payable (status 8) order of the agent. Returns an error envelope if there is none. */
    private JsonObject payment(String kind, JsonObject b, JsonObject agent, String smsTo) {
        JsonObject order = own(collection("orders"), str(b, "order_id"), agent);
        if (order == null) return error(NOT_FOUND, "订单不存在");
        if (num(order, "order_status") != 8) return error(BAD_STATE, "订单当前状态不能支付");
        JsonObject pay = new JsonObject();
        pay.addProperty("id", IDS.incrementAndGet());
        pay.addProperty("kind", kind);
        pay.add("order_id", order.get("id"));
        pay.add("agent_id", agent.get("id"));
        pay.addProperty("amount", num(b, "amount"));
        pay.addProperty("paid", false);
        if (smsTo != null) {
            pay.addProperty("mobile", smsTo);
            sms(smsTo);
        }
        payments.put(str(pay, "id"), pay);
        return pay;
    }

    private JsonObject confirmPay(JsonObject pay, String code, JsonObject agent) {
        if (pay == null || !mine(pay, agent) || !has(pay, "mobile")) return error(NOT_FOUND, "支付单不存在");
        if (!code(str(pay, "mobile"), code)) return error(BAD_CODE, "验证码错误");
        smsCodes.remove(str(pay, "mobile"));
        paid(pay);
        return ok();
    }

    /** A paid order is in force: it gets a policy number and a one-year term (an employee order from its effect date). */
    private void paid(JsonObject pay) {
        pay.addProperty("paid", true);
        JsonObject order = find(collection("orders"), str(pay, "order_id"));
        if (order == null || num(order, "order_status") != 8) return;
        status(order, 256);
        order.addProperty("policy_no", "P" + str(order, "kind").toUpperCase(Locale.ROOT) + str(order, "id"));
        long start = has(order, "effect_date") ? order.get("effect_date").getAsLong() : System.currentTimeMillis();
        order.addProperty("effected_at", now(start));
        order.addProperty("expired_at", now(start + 365L * 24 * 3600 * 1000));
    }

    private int distance(JsonObject b) {
        Map<String, String> q = new HashMap<>();
        for (String k : new String[]{"start_province", "start_city", "end_province", "end_city"}) q.put(k, str(b, k));
        return distance(q);
    }

    /** Distance of a route from the stored table, in either direction; the first matching row wins (the last is a catch-all). */
    private int distance(Map<String, String> q) {
        for (JsonElement e : collection("routes")) {
            JsonObject row = e.getAsJsonObject();
            boolean there = true, back = true;
            for (String k : new String[]{"province", "city"}) {
                if (row.has("start_" + k)) there &= str(row, "start_" + k).equals(q.get("start_" + k));
                if (row.has("end_" + k)) there &= str(row, "end_" + k).equals(q.get("end_" + k));
                if (row.has("start_" + k)) back &= str(row, "start_" + k).equals(q.get("end_" + k));
                if (row.has("end_" + k)) back &= str(row, "end_" + k).equals(q.get("start_" + k));
            }
            if (there || back) return num(row, "distance");
        }
        return 0;
    }

    /** Route price (cents) = max(min_price, distance × per_km) of the kind's row for the coverage; -1 if none. */
    private int routePrice(String kind, int coverage, int distance) {
        for (JsonElement e : collection("route_prices")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "kind").equals(kind) && num(row, "coverage") == coverage) return Math.max(num(row, "min_price"), distance * num(row, "per_km"));
        }
        return -1;
    }

    /** Cargo premium (cents) = max(min_premium yuan × 100, coverage yuan × rate / 10000); -1 above max_coverage. */
    private static long dchyPrice(JsonObject table, int coverage) {
        if (coverage <= 0 || coverage > num(table, "max_coverage")) return -1;
        return Math.max(num(table, "min_premium") * 100L, (long) coverage * num(table, "rate") / 10000);
    }

    /** The cargo product: the price table's, unless the insured party is a customer of another cargo product only. */
    private int dchyProduct(int tableProduct, JsonObject customer, JsonArray cargoProducts) {
        int other = 0;
        for (JsonElement id : cargoProducts) {
            JsonObject product = find(collection("products"), id.getAsString());
            if (customer != null && customer.getAsJsonArray("product_name").contains(product.get("product_name"))) {
                if (num(product, "id") == tableProduct) return tableProduct;
                if (other == 0) other = num(product, "id");
            }
        }
        return other == 0 ? tableProduct : other;
    }

    /**
     * The price (cents) of items priced by a stored table: each item takes the price of the table row with its
     * coverage (or, for employees, of the plan's row for its type) and the total is returned; -1 if one has none.
     */
    private static long items(JsonArray items, JsonArray table, String plan) {
        long total = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject(), hit = null;
            for (JsonElement t : table) {
                JsonObject row = t.getAsJsonObject();
                if (plan == null ? num(row, "coverage") == num(item, "coverage") : str(row, "name").equals(plan) && num(row, "employee_type") == num(item, "type")) hit = row;
            }
            if (hit == null) return -1;
            if (plan == null) item.add("price", hit.get("price"));
            total += num(hit, "price");
        }
        return total;
    }

    // ---- income and invoices ----

    private JsonObject settle(JsonObject agent) {
        if (!agent.get("certified").getAsBoolean()) return error(NOT_CERTIFIED, "请先完成实名认证");
        JsonArray items = new JsonArray(), unsettled = collection("income_unsettled");
        for (Iterator<JsonElement> it = unsettled.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (mine(e.getAsJsonObject(), agent)) {
                items.add(e);
                it.remove();
            }
        }
        if (items.size() == 0) return error(NOTHING_TO_SETTLE, "暂无可结算的收入");
        JsonObject first = items.get(0).getAsJsonObject(), settlement = new JsonObject(), step = new JsonObject();
        settlement.addProperty("id", IDS.incrementAndGet());
        settlement.add("agent_id", agent.get("id"));
        settlement.addProperty("seq_no", "JS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + str(settlement, "id"));
        settlement.addProperty("status", 1);
        settlement.addProperty("income", sum(items, agent, "income"));
        // Settlement records carry ISO offsets (+08:00), the form the settlement screens parse.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).format(new Date());
        settlement.addProperty("created_at", now);
        settlement.addProperty("start_time", String.format("%d-%02d-01T00:00:00+08:00", num(first, "year"), num(first, "month")));
        settlement.addProperty("end_time", now);
        step.addProperty("status", 1);
        step.addProperty("created_at", now);
        settlement.add("approvals", StandInBackend.array(step));
        settlement.add("items", items);
        collection("settlements").add(settlement);
        return ok();
    }

    /** Invoiceable policies grouped by month: {total, sum, rows:[{year_month, orders}]}. */
    private static JsonObject policies(JsonArray orders) {
        Map<String, JsonArray> months = new java.util.LinkedHashMap<>();
        long sum = 0;
        for (JsonElement e : orders) {
            String month = str(e.getAsJsonObject(), "created_at").substring(0, 7);
            if (!months.containsKey(month)) months.put(month, new JsonArray());
            months.get(month).add(e);
            sum += num(e.getAsJsonObject(), "pay_price");
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("year_month", m.getKey());
            row.add("orders", m.getValue());
            rows.add(row);
        }
        JsonObject o = ok();
        o.addProperty("total", orders.size());
        o.addProperty("sum", sum);
        o.add("rows", rows);
        return o;
    }

    private JsonObject requestInvoice(JsonObject b, JsonObject agent) {
        JsonObject setting = find(collection("invoice_settings"), str(b, "invoice_setting_id"));
        if (setting == null) return error(NOT_FOUND, "开票产品不存在");
        JsonArray orders = new JsonArray();
        for (JsonElement e : collection("invoice_orders")) {
            JsonObject row = e.getAsJsonObject();
            if (!has(row, "invoice_id") && str(row, "invoice_setting_id").equals(str(setting, "id")) && str(row, "policyholder").equals(str(b, "policyholder"))) orders.add(row);
        }
        if (orders.size() == 0) return error(BAD_REQUEST, "没有可开票的保单");
        long amount = sum(orders, null, "pay_price");
        if (amount < num(setting, "min_amount")) return error(AMOUNT_TOO_LOW, "开票金额不足" + num(setting, "min_amount") / 100);
        JsonObject invoice = b.deepCopy();
        invoice.addProperty("id", IDS.incrementAndGet());
        invoice.add("agent_id", agent.get("id"));
        invoice.add("product_name", setting.get("product_name"));
        invoice.addProperty("amount", amount);
        invoice.addProperty("status", 2);
        if (empty(str(invoice, "tax_name"))) invoice.add("tax_name", b.get("invoice_title_name"));
        invoice.addProperty("send_mobile", str(b, "send_moblie"));
        invoice.addProperty("send_address", str(b, "send_province") + str(b, "send_city") + str(b, "send_district") + str(b, "send_street"));
        // The period is sent as months (2020-01), the form the invoice detail shows.
        invoice.addProperty("begin_date", str(orders.get(0).getAsJsonObject(), "created_at").substring(0, 7));
        invoice.addProperty("end_date", str(orders.get(orders.size() - 1).getAsJsonObject(), "created_at").substring(0, 7));
        invoice.addProperty("created_at", now(0));
        invoice.addProperty("deliverer", "");
        invoice.addProperty("tracking_no", "");
        for (JsonElement e : orders) e.getAsJsonObject().add("invoice_id", invoice.get("id"));
        prepend(collection("invoice_history"), invoice);
        JsonObject o = ok();
        o.add("id", invoice.get("id"));
        return o;
    }

    // ---- rows ----

    /** The rows of a collection that the agent may see and that match the request's filters, a page of them. */
    static JsonObject list(JsonArray all, Map<String, String> query, JsonObject agent) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : all) if (!e.isJsonObject() || mine(e.getAsJsonObject(), agent) && matches(e.getAsJsonObject(), query)) rows.add(e);
        int size = number(query.get("rows"), rows.size()), page = number(query.get("page"), 1);
        JsonArray pageRows = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(rows.size(), page * size); i++) pageRows.add(rows.get(i));
        JsonObject o = ok();
        o.add("rows", pageRows);
        o.addProperty("total", rows.size());
        return o;
    }

    /**
     * A query parameter filters rows that have a field of that name: *status parameters are bit masks (0 = all),
     * names, titles and policyholders match by substring, a list field must hold the value, an *_id of 0 means all,
     * filter_id leaves that row out.
     */
    static boolean matches(JsonObject row, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            String key = q.getKey(), value = q.getValue();
            if (key.equals("filter_id") && str(row, "id").equals(value)) return false;
            JsonElement v = row.get(key);
            if (v == null || v.isJsonNull() || value.isEmpty() || key.endsWith("_id") && value.equals("0")) continue;
            if (v.isJsonArray()) {
                if (!v.getAsJsonArray().contains(new JsonPrimitive(value))) return false;
            } else if (!v.isJsonPrimitive()) {
                continue;
            } else if (key.endsWith("status") && v.getAsJsonPrimitive().isNumber()) {
                long mask = number(value, 0);
                if (mask != 0 && mask != v.getAsLong() && (mask & v.getAsLong()) == 0) return false;
            } else if (key.equals("title") || key.endsWith("name") || key.equals("policyholder")) {
                if (!v.getAsString().contains(value)) return false;
            } else if (!v.getAsString().equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** The first visible row whose fields equal every query parameter it has a field for. */
    static JsonObject info(JsonArray all, Map<String, String> query, JsonObject agent) {
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            boolean hit = mine(row, agent) && !query.isEmpty();
            for (Map.Entry<String, String> q : query.entrySet()) if (row.has(q.getKey()) && !str(row, q.getKey()).equals(q.getValue())) hit = false;
            if (hit) return data(row);
        }
        return error(NOT_FOUND, "not found: " + query);
    }

    /** Rows with an agent_id belong to that agent. */
    static boolean mine(JsonObject row, JsonObject agent) {
        return !row.has("agent_id") || agent != null && str(row, "agent_id").equals(str(agent, "id"));
    }

    /** The visible row with that id (or, for a null id, the agent's own first row). */
    static JsonObject own(JsonArray all, String id, JsonObject agent) {
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            if (mine(row, agent) && (id == null ? row.has("agent_id") : str(row, "id").equals(id))) return row;
        }
        return null;
    }

    static JsonObject find(JsonArray all, String id) {
        for (JsonElement e : all) if (e.isJsonObject() && str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static void prepend(JsonArray all, JsonObject row) {
        all.add(row);
        for (int i = all.size() - 1; i > 0; i--) all.set(i, all.get(i - 1));
        all.set(0, row);
    }

    static void remove(JsonArray all, JsonObject row) {
        for (int i = 0; i < all.size(); i++) if (all.get(i) == row) all.remove(i);
    }

    static long sum(JsonArray rows, JsonObject agent, String field) {
        long sum = 0;
        for (JsonElement e : rows) if (agent == null || mine(e.getAsJsonObject(), agent)) sum += num(e.getAsJsonObject(), field);
        return sum;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String now(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.ROOT).format(new Date(millis == 0 ? System.currentTimeMillis() : millis));
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    /** A field as text ("" when absent or null; JSON text for arrays and objects). */
    static String str(JsonObject o, String key) {
        if (o == null || !has(o, key)) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        return number(str(o, key), 0);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int number(String s, int otherwise) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("err_code", 0);
        o.addProperty("err_msg", "ok");
        return o;
    }

    static JsonObject data(JsonElement d) {
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err_code", code);
        o.addProperty("err_msg", msg);
        return o;
    }
}
