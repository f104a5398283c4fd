// Stands in for the app's server (the /appapi/ endpoints of ApiService), answering from stubs/server/backend-data.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Holds all of its state in memory: tokens are written into the customer JSON, and OTPs,
 * registered app ids and open VPA requests sit in fields, so a new Backend starts with none of
 * them.
 */
public class Backend extends Dispatcher {

    private static final String[] CARD_KEYS = {"cardno", "card_type_data", "card_status_data", "tw_balance", "tw_expiry",
            "sw_balance", "sw_expiry", "pass_type", "pass_expiry", "total_avail_concession", "first_pass_route",
            "second_pass_route", "trimax_id"};
    private static final String[] TXN_KEYS = {"txn_type", "txn_status", "transaction_ref", "title", "subtitle", "txn_amount",
            "txn_date_time", "after_txn_balance", "osn", "passenger_count", "actual_paid"};
    private static final String[] CHARGE_KEYS = {"GST", "cashback", "CardFee", "BonusAmt", "BCCharges", "EPurseFees",
            "LoadingFee", "TotalCharge", "EffectiveAmount", "passCharges"};
    private static final String[] SHOP_KEYS = {"shopName", "shopType", "address", "phoneNo", "latitude", "longitude"};

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> apps = new HashSet<>();
    /** mobile number -> {code, referenceId} of the latest OTP. */
    private final Map<String, String[]> otps = new HashMap<>();
    /** requestId of a first setVPA call -> {vpa, polls}. */
    private final Map<String, JsonObject> vpaRequests = new HashMap<>();

    public Backend(JsonObject data) {
        this.data = data;
    }

    public static MockWebServer start(int port) throws IOException {
        byte[] file = Files.readAllBytes(Paths.get("stubs/server/backend-data.json"));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Backend(JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonObject()));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    public static void main(String[] args) throws Exception {
        MockWebServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend listening on " + server.url("/"));
        Thread.currentThread().join();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        // Any /images/ path ending in .png is answered with a generated picture, so no image file
        // has to exist for that path.
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            return image(path);
        }
        String body = request.getBody().readUtf8();
        JsonObject in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject out;
        switch (path) {
            case "/appapi/getSupport":
                out = reply("200", "Success");
                copyInto(out, data.getAsJsonObject("support"));
                break;
            case "/appapi/getAppRegistered":
                out = reply("200", apps.add(str(in, "AppId")) ? "Device registered" : "Device already registered");
                break;
            case "/appapi/doCustomerSearch":
                out = customer("mobileNumber", str(in, "mobileNumber")) == null ? unknownNumber() : reply("200", "Customer found");
                break;
            case "/appapi/doOTPGeneration":
                out = otpGeneration(str(in, "mobileNumber"));
                break;
            case "/appapi/doOTPVerification":
                out = otpVerification(in);
                break;
            case "/appapi/getMenus":
                out = menus(in);
                break;
            case "/appapi/getFeedsPosts":
                out = feeds(in, request);
                break;
            default:
                out = forCustomer(path, in);
                if (out == null) {
                    return new MockResponse().setResponseCode(404);
                }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toString());
    }

    /** The endpoints that answer for the customer whose "token" comes in; null for an unknown path. */
    private JsonObject forCustomer(String path, JsonObject in) {
        if (!path.matches("/appapi/(getHandShake|getProfileDetail|getCardListDetail|getWalletSummary|getGeo|setVPA)")) {
            return null;
        }
        JsonObject customer = customer("token", str(in, "token"));
        if (customer == null) {
            return reply("4095", "Session expired. Please log in again.");
        }
        switch (path) {
            case "/appapi/getHandShake":
                JsonObject out = reply("200", "Success");
                copyInto(out, data.getAsJsonObject("handshake"));
                return out;
            case "/appapi/getProfileDetail":
                return profile(customer);
            case "/appapi/getCardListDetail":
                return cards(customer);
            case "/appapi/getWalletSummary":
                return wallet(customer, in);
            case "/appapi/getGeo":
                return shops(in);
            default:
                return setVpa(customer, in);
        }
    }

    private JsonObject otpGeneration(String mobile) {
        if (customer("mobileNumber", mobile) == null) {
            return unknownNumber();
        }
        // The code is printed to standard output as a pretend SMS rather than sent anywhere, and a
        // second request for the same number replaces its earlier code and reference.
        String code = String.format("%06d", random.nextInt(1000000));
        String referenceId = new BigInteger(64, random).toString(16);
        otps.put(mobile, new String[]{code, referenceId});
        System.out.println("SMS to " + mobile + ": " + code);
        JsonObject out = reply("200", "OTP sent");
        out.addProperty("referenceId", referenceId);
        return out;
    }

    private JsonObject otpVerification(JsonObject in) {
        String mobile = str(in, "mobileNumber");
        JsonObject customer = customer("mobileNumber", mobile);
        if (customer == null) {
            return unknownNumber();
        }
        String[] otp = otps.get(mobile);
        if (otp == null || !otp[0].equals(str(in, "otp")) || !otp[1].equals(str(in, "referenceId"))) {
            return reply("4003", "Invalid OTP. Please try again.");
        }
        otps.remove(mobile);
        // A fresh token overwrites the customer's stored one, so any token handed out before it
        // stops matching in forCustomer.
        String token = new BigInteger(128, random).toString(32);
        customer.addProperty("token", token);
        JsonObject out = reply("200", "OTP verified");
        out.addProperty("VerificationToken", token);
        return out;
    }

    private JsonObject profile(JsonObject customer) {
        JsonObject out = reply("200", "Success");
        for (String key : new String[]{"name", "lastname", "mobileNumber", "email"}) {
            out.addProperty(key, str(customer, key));
        }
        JsonArray upis = new JsonArray();
        for (JsonElement upi : list(customer, "upiList")) {
            upis.add(copy(upi.getAsJsonObject(), "tid", "cardNumber", "cardName"));
        }
        out.add("upiList", upis);
        return out;
    }

    private JsonObject cards(JsonObject customer) {
        JsonArray cards = new JsonArray();
        for (JsonElement card : list(customer, "cards")) {
            JsonObject row = copy(card.getAsJsonObject(), CARD_KEYS);
            row.addProperty("name", str(customer, "name"));
            row.addProperty("lastname", str(customer, "lastname"));
            cards.add(row);
        }
        JsonObject out = reply("200", "Success");
        out.addProperty("ttl", str(data, "ttl"));
        out.add("carddata", cards);
        return out;
    }

    private JsonObject wallet(JsonObject customer, JsonObject in) {
        JsonObject card = null;
        for (JsonElement c : list(customer, "cards")) {
            if (str(c.getAsJsonObject(), "cardno").equals(str(in, "custCardId"))) {
                card = c.getAsJsonObject();
            }
        }
        if (card == null) {
            return reply("4012", "Card not found");
        }
        String type = str(in, "walletType");
        JsonArray txns = list(card.has("wallets") ? card.getAsJsonObject("wallets") : new JsonObject(), type);
        int offset = Integer.parseInt(str(in, "offset").isEmpty() ? "0" : str(in, "offset"));
        int pages = Integer.parseInt(str(in, "pages").isEmpty() ? "10" : str(in, "pages"));
        JsonArray slice = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(offset + pages, txns.size()); i++) {
            JsonObject txn = txns.get(i).getAsJsonObject();
            JsonObject row = copy(txn, TXN_KEYS);
            if (txn.has("charge_list")) {
                row.add("charge_list", copy(txn.getAsJsonObject("charge_list"), CHARGE_KEYS));
            }
            slice.add(row);
        }
        String prefix = type.equals("tw_wallet") ? "tw_" : type.equals("sw_wallet") ? "sw_" : null;
        JsonObject out = reply("200", "Success");
        out.addProperty("requestId", str(in, "requestId"));
        out.addProperty("ttl", str(data, "ttl"));
        out.addProperty("WalletBalance", prefix == null ? "" : str(card, prefix + "balance"));
        out.addProperty("WalletExpiry", prefix == null ? str(card, "pass_expiry") : str(card, prefix + "expiry"));
        out.addProperty("passType", str(card, "pass_type"));
        out.addProperty("total_avail_concession", str(card, "total_avail_concession"));
        out.addProperty("passExpiry", str(card, "pass_expiry"));
        out.add("txn_summary", slice);
        return out;
    }

    private JsonObject shops(JsonObject in) {
        double swLat = dbl(in, "sw_lat"), swLong = dbl(in, "sw_long"), neLat = dbl(in, "ne_lat"), neLong = dbl(in, "ne_long");
        JsonArray inside = new JsonArray();
        for (JsonElement e : list(data, "shops")) {
            JsonObject shop = e.getAsJsonObject();
            double lat = Double.parseDouble(str(shop, "latitude")), lng = Double.parseDouble(str(shop, "longitude"));
            if (lat >= swLat && lat <= neLat && lng >= swLong && lng <= neLong) {
                JsonObject row = copy(shop, SHOP_KEYS);
                row.add("serviceInc", list(shop, "serviceInc").deepCopy());
                row.add("serviceExc", list(shop, "serviceExc").deepCopy());
                inside.add(row);
            }
        }
        JsonObject out = reply("200", "Success");
        out.add("shopDetailData", inside);
        return out;
    }

    /** First call (empty InquiryRequestId) opens a request under its requestId; polls answer in ResponseData. */
    private JsonObject setVpa(JsonObject customer, JsonObject in) {
        String cardId = str(in.has("custIdentifier") ? in.getAsJsonObject("custIdentifier") : new JsonObject(), "custCardId");
        boolean own = false;
        for (JsonElement upi : list(customer, "upiList")) {
            own |= str(upi.getAsJsonObject(), "tid").equals(cardId);
        }
        if (!own) {
            return reply("4013", "UPI card not found");
        }
        String inquiry = str(in, "InquiryRequestId");
        if (inquiry.isEmpty()) {
            JsonObject pending = new JsonObject();
            pending.addProperty("vpa", str(in, "upi_vpa"));
            pending.addProperty("polls", 0);
            vpaRequests.put(str(in, "requestId"), pending);
            JsonObject out = reply("200", "VPA verification started");
            out.addProperty("requestId", str(in, "requestId"));
            return out;
        }
        JsonObject pending = vpaRequests.get(inquiry);
        if (pending == null) {
            return reply("4044", "No such VPA request");
        }
        int polls = pending.get("polls").getAsInt() + 1;
        pending.addProperty("polls", polls);
        String vpa = str(pending, "vpa");
        String handle = vpa.substring(vpa.indexOf('@') + 1).toLowerCase();
        JsonObject result;
        // Verification is only simulated: the first two polls of a request always report pending,
        // and the third and later ones decide only by whether the VPA has an '@' and the text
        // after it is listed in the data's vpaHandles.
        if (polls <= 2) {
            result = reply("4640", "Verification pending");
        } else if (vpa.contains("@") && list(data, "vpaHandles").contains(new JsonPrimitive(handle))) {
            result = reply("200", "VPA verified");
        } else {
            result = reply("4245", "VPA could not be verified");
        }
        JsonObject out = reply("200", "Success");
        out.add("ResponseData", result);
        return out;
    }

    private JsonObject menus(JsonObject in) {
        JsonArray menus = new JsonArray();
        for (JsonElement menu : list(data, "menus")) {
            menus.add(copy(menu.getAsJsonObject(), "menu_id", "menu_name"));
        }
        JsonObject out = reply("200", "Success");
        out.addProperty("requestId", str(in, "requestId"));
        out.addProperty("ttl", str(data, "ttl"));
        out.add("menus", menus);
        return out;
    }

    /** Image paths in the data ("/images/...") become addresses on this server. */
    private JsonObject feeds(JsonObject in, RecordedRequest request) {
        JsonObject menu = null;
        for (JsonElement m : list(data, "menus")) {
            if (str(m.getAsJsonObject(), "menu_id").equals(str(in, "menu_id"))) {
                menu = m.getAsJsonObject();
            }
        }
        JsonObject out = menu == null ? reply("4004", "Menu not found") : reply("200", "Success");
        JsonArray feeds = new JsonArray();
        HttpUrl self = HttpUrl.get("http://" + request.getHeader("Host") + "/");
        for (JsonElement f : menu == null ? new JsonArray() : list(menu, "feeds")) {
            JsonObject feed = copy(f.getAsJsonObject(), "header", "desc");
            JsonArray images = new JsonArray();
            for (JsonElement url : list(f.getAsJsonObject(), "image_url")) {
                images.add(self.resolve(url.getAsString()).toString());
            }
            feed.add("image_url", images);
            feed.add("video_url", list(f.getAsJsonObject(), "video_url").deepCopy());
            feeds.add(feed);
        }
        out.addProperty("requestId", str(in, "requestId"));
        out.addProperty("ttl", str(data, "ttl"));
        out.add("feeds_detail", feeds);
        return out;
    }

    /** A 64x64 PNG of one solid colour picked from the path. */
    private static MockResponse image(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The colour is the low 24 bits of the path's hash, so the same path always gets the same
        // solid colour, while different paths usually get different ones.
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    private JsonObject customer(String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement c : list(data, "customers")) {
            if (str(c.getAsJsonObject(), key).equals(value)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject unknownNumber() {
        return reply("4001", "This mobile number is not registered with us.");
    }

    private static JsonObject reply(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", code);
        out.addProperty("responseMessage", message);
        return out;
    }

    /** The given keys of src, each as text, empty where src has none. */
    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, str(src, key));
        }
        return out;
    }

    private static void copyInto(JsonObject out, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            out.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? Double.NaN : e.getAsDouble();
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
