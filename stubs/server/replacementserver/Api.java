package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import replacementserver.ReplacementServer.ApiError;
import replacementserver.ReplacementServer.Part;
import replacementserver.ReplacementServer.Request;

import static replacementserver.ReplacementServer.digits;
import static replacementserver.ReplacementServer.ok;

/**
 * The replacement server's endpoints, one method each, as RestService declares them.
 */
class Api {

    private static final int PAGE_SIZE = 10;
    private static final long SUBSCRIPTION_PERIOD = 30L * 24 * 60 * 60 * 1000;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final ReplacementServer server;
    private final Random random = new Random();

    Api(ReplacementServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "v2/auth/send_sms", this::sendSms);
        server.route("POST", "v2/auth/confirm", this::confirm);
        server.route("POST", "v2/auth/im", this::whoAmI);

        server.route("GET", "v2/users", this::listUsers);
        server.route("POST", "v2/users", this::createUser);
        server.route("GET", "v2/users/{}", this::getUser);
        server.route("POST", "v2/users/{}", this::updateUser);
        server.route("DELETE", "v2/users/{}", this::deleteUser);

        server.route("GET", "v2/groups", this::listGroups);
        server.route("GET", "v2/groups/text", this::listGroupsText);
        server.route("POST", "v2/groups", this::createGroup);
        server.route("POST", "v2/groups/destroy_array", this::deleteGroups);
        server.route("GET", "v2/checkaccess/{}", this::checkAccess);
        server.route("GET", "v2/groups/access/{}", this::requestAccess);
        server.route("POST", "v2/groups/access", this::setAccess);

        server.route("GET", "v2/groups/{}/ads", this::listAds);
        server.route("GET", "v2/groups/{}/ads/{}", this::getAd);
        server.route("POST", "v2/groups/{}/ads", this::createAd);
        server.route("POST", "v2/groups/{}/ads/{}", this::editAd);
        server.route("DELETE", "v2/groups/{}/ads/{}", this::deleteAd);
        server.route("DELETE", "v2/images/{}", this::deleteImage);

        server.route("POST", "v2/check_text", this::checkText);
        server.route("GET", "v2/price", r -> ok("price", map("title", r.store.priceTitle, "text", r.store.priceText)));
        server.route("POST", "v2/price", this::updatePrice);
        server.route("GET", "v2/exchangerate", this::exchangeRates);
        server.route("GET", "v2/regulations/{}", r -> ok("regulations", map("text", r.store.regulations.getOrDefault(r.params.get(0), ""))));
        server.route("POST", "v2/regulations/{}", this::saveRegulations);
        server.route("POST", "v2/send_invite", this::sendInvite);
        server.route("POST", "v2/purchase/android", this::purchase);

        server.route("GET", "v2/forums", this::listForums);
        server.route("POST", "v2/forums", this::createForum);
        server.route("POST", "v2/forums/destroy_array", this::deleteForums);
        server.route("GET", "v2/forums/{}", this::getForum);
        server.route("POST", "v2/forums/{}/score", this::vote);
        server.route("GET", "v2/forums/{}/score_users", this::voters);
        server.route("GET", "v2/forums/{}/comments", this::listComments);
        server.route("POST", "v2/forums/{}/comments", this::addComment);
        server.route("POST", "v2/forums/{}/comments/{}", this::setCommentWarning);
        server.route("DELETE", "v2/forums/{}/comments/{}", this::deleteComment);
        server.route("POST", "v2/comments/{}/favorites", r -> favorite(r, true));
        server.route("DELETE", "v2/comments/{}/favorites/remove", r -> favorite(r, false));
    }

    // ---- auth ----

    private Object sendSms(Request r) {
        Store.User user = userByPhone(r.store, string(r.json(), "phone"));
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        r.store.smsCodes.put(digits(user.phone), code);
        System.out.println("SMS to +" + digits(user.phone) + ": your sign-in code is " + code);
        return ok();
    }

    private Object confirm(Request r) {
        JsonObject json = r.json();
        Store.User user = userByPhone(r.store, string(json, "phone"));
        String code = r.store.smsCodes.get(digits(user.phone));
        if (code == null || !code.equals(string(json, "code"))) throw new ApiError("ERROR_SMS_CODE", "Wrong code");
        if (user.blocked) throw new ApiError("USER_IS_BLOCKED", "The user is blocked");
        r.store.smsCodes.remove(digits(user.phone));
        String session = UUID.randomUUID().toString();
        r.store.sessions.put(session, user.id);
        r.setCookie(session);
        return ok("user", userJson(r, user));
    }

    private Object whoAmI(Request r) {
        Store.User user = r.signedIn();
        if (user.expiry != 0 && user.expiry < System.currentTimeMillis()) {
            throw new ApiError("SUBSCRIBE_IS_EXPIRED", "The subscription has expired");
        }
        return ok("user", userJson(r, user));
    }

    private static Store.User userByPhone(Store store, String phone) {
        String digits = digits(phone);
        for (Store.User user : store.users.values()) {
            if (!digits.isEmpty() && digits(user.phone).equals(digits)) return user;
        }
        throw new ApiError("VALIDATE_ERROR", "No user with this phone");
    }

    // ---- users ----

    private Object listUsers(Request r) {
        String search = r.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Object> users = new ArrayList<>();
        r.store.users.values().stream()
                .filter(u -> u.name.toLowerCase(Locale.ROOT).contains(search) || u.company.toLowerCase(Locale.ROOT).contains(search))
                .sorted(Comparator.comparing(u -> u.name.toLowerCase(Locale.ROOT)))
                .forEach(u -> users.add(userJson(r, u)));
        return ok("users", users);
    }

    /** JSON: a registration with the chosen groups; multipart: an admin adds a user. */
    private Object createUser(Request r) {
        if (!r.form.isEmpty() || !r.files.isEmpty()) {
            r.admin();
            Store.User user = new Store.User();
            applyProfile(r, user, r.form);
            if (r.form.containsKey("role")) user.role = Integer.parseInt(r.form.get("role"));
            for (Map.Entry<String, String> field : r.form.entrySet()) {
                if (field.getKey().startsWith("id_array[")) addGroup(r.store, user, Long.parseLong(field.getValue()));
            }
            addUser(r, user);
            return ok();
        }
        JsonObject json = r.json();
        Store.User user = new Store.User();
        user.name = string(json, "name");
        user.phone = string(json, "phone");
        user.email = string(json, "email");
        user.company = string(json, "company");
        if (json.has("id_array") && json.get("id_array").isJsonArray()) {
            for (JsonElement id : json.getAsJsonArray("id_array")) addGroup(r.store, user, id.getAsLong());
        }
        addUser(r, user);
        return ok("user", userJson(r, user));
    }

    private void addUser(Request r, Store.User user) {
        if (user.name.isBlank() || digits(user.phone).isEmpty()) throw new ApiError("VALIDATE_ERROR", "Name and phone are required");
        checkPhoneFree(r.store, user.phone, 0);
        user.id = r.store.nextId();
        r.store.users.put(user.id, user);
    }

    private static void addGroup(Store store, Store.User user, long groupId) {
        if (store.groups.containsKey(groupId)) user.groupIds.add(groupId);
    }

    private static void checkPhoneFree(Store store, String phone, long exceptId) {
        for (Store.User other : store.users.values()) {
            if (other.id != exceptId && digits(other.phone).equals(digits(phone))) {
                throw new ApiError("VALIDATE_ERROR", "The phone is taken");
            }
        }
    }

    private Object getUser(Request r) {
        return ok("user", userJson(r, user(r.store, r.longParam(0))));
    }

    /** A partial update (multipart, _method PUT) by the user or an admin; role and block by an admin. */
    private Object updateUser(Request r) {
        Store.User me = r.signedIn();
        Store.User user = user(r.store, r.longParam(0));
        boolean admin = me.role == Store.ROLE_ADMIN;
        if (!admin && me.id != user.id) throw new ApiError("PERMISSION_DENIED", "Only the user or an administrator may edit a profile");
        Integer role = r.form.containsKey("role") ? Integer.valueOf(r.form.get("role")) : null;
        Boolean blocked = r.form.containsKey("is_blocked") ? "1".equals(r.form.get("is_blocked")) : null;
        if (!admin && ((role != null && role != user.role) || (blocked != null && blocked != user.blocked))) {
            throw new ApiError("PERMISSION_DENIED", "Only an administrator may change a role or block a user");
        }
        if (r.form.containsKey("phone")) checkPhoneFree(r.store, r.form.get("phone"), user.id);
        applyProfile(r, user, r.form);
        if (role != null) user.role = role;
        if (blocked != null) user.blocked = blocked;
        return ok();
    }

    private void applyProfile(Request r, Store.User user, Map<String, String> form) {
        user.name = form.getOrDefault("name", user.name);
        user.phone = form.getOrDefault("phone", user.phone);
        user.whatsApp = form.getOrDefault("whats_app", user.whatsApp);
        user.email = form.getOrDefault("email", user.email);
        user.company = form.getOrDefault("company", user.company);
        user.country = form.getOrDefault("country", user.country);
        user.city = form.getOrDefault("city", user.city);
        user.about = form.getOrDefault("about", user.about);
        Part logo = firstFile(r, "logo");
        if (logo != null) user.logoId = saveImage(r, logo, user.id);
    }

    private Object deleteUser(Request r) {
        r.admin();
        Store.User user = user(r.store, r.longParam(0));
        r.store.users.remove(user.id);
        r.store.sessions.values().removeIf(id -> id == user.id);
        r.store.ads.values().removeIf(ad -> ad.userId == user.id);
        r.store.comments.values().removeIf(c -> c.userId == user.id);
        return ok();
    }

    // ---- groups ----

    private Object listGroups(Request r) {
        Store.User me = r.user();
        List<Object> groups = new ArrayList<>();
        for (Store.Group group : r.store.groups.values()) {
            long members = r.store.users.values().stream().filter(u -> u.groupIds.contains(group.id)).count();
            Map<String, Object> json = map("id", group.id, "name", group.name, "new_messages_count", 0,
                    "is_opened", me != null && (me.role == Store.ROLE_ADMIN || me.groupIds.contains(group.id)),
                    "members_count", members, "type_chat", group.type);
            json.put("logo", group.logoId == null ? List.of() : List.of(map("image", r.imageUrl(group.logoId))));
            groups.add(json);
        }
        return ok("groups", groups);
    }

    private Object listGroupsText(Request r) {
        List<Object> groups = new ArrayList<>();
        for (Store.Group group : r.store.groups.values()) groups.add(map("id", group.id, "name", group.name));
        return ok("groups", groups);
    }

    private Object createGroup(Request r) {
        Store.User admin = r.admin();
        Store.Group group = new Store.Group();
        group.name = r.form.getOrDefault("name", "");
        if (group.name.isBlank()) throw new ApiError("VALIDATE_ERROR", "The name is required");
        group.type = Integer.parseInt(r.form.getOrDefault("type_id", "0"));
        group.id = r.store.nextId();
        Part logo = firstFile(r, "logo");
        if (logo != null) group.logoId = saveImage(r, logo, admin.id);
        r.store.groups.put(group.id, group);
        return ok();
    }

    private Object deleteGroups(Request r) {
        r.admin();
        for (long id : ids(r.json())) {
            r.store.groups.remove(id);
            r.store.ads.values().removeIf(ad -> ad.groupId == id);
            for (Store.User user : r.store.users.values()) user.groupIds.remove(id);
        }
        return ok();
    }

    private Object checkAccess(Request r) {
        Store.User me = r.signedIn();
        Store.Group group = group(r.store, r.longParam(0));
        if (me.role != Store.ROLE_ADMIN && !me.groupIds.contains(group.id)) {
            throw new ApiError("ACCESS_DENIED", "No access to this chat");
        }
        return ok();
    }

    private Object requestAccess(Request r) {
        Store.User me = r.signedIn();
        Store.Group group = group(r.store, r.longParam(0));
        r.store.accessRequests.add(new long[]{me.id, group.id});
        return ok();
    }

    private Object setAccess(Request r) {
        r.admin();
        JsonObject json = r.json();
        Store.User user = user(r.store, json.get("user_id").getAsLong());
        user.groupIds.clear();
        if (json.has("groups_ids")) {
            for (JsonElement id : json.getAsJsonArray("groups_ids")) addGroup(r.store, user, id.getAsLong());
        }
        return ok();
    }

    // ---- ads ----

    /** A page (10, newest first) with the total; filters type, date_from (seconds), search, country, city. */
    private Object listAds(Request r) {
        Store.Group group = group(r.store, r.longParam(0));
        Map<String, String> q = r.query;
        String search = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        long dateFrom = Long.parseLong(q.getOrDefault("date_from", "0"));
        List<Store.Ad> found = new ArrayList<>();
        for (Store.Ad ad : r.store.ads.values()) {
            Store.User author = r.store.users.get(ad.userId);
            if (ad.groupId != group.id
                    || (q.containsKey("type") && ad.type != Integer.parseInt(q.get("type")))
                    || (dateFrom > 0 && ad.createdAt / 1000 < dateFrom)
                    || !(ad.title + "\n" + ad.description).toLowerCase(Locale.ROOT).contains(search)
                    || !contains(author == null ? "" : author.country, q.get("country"))
                    || !contains(author == null ? "" : author.city, q.get("city"))) {
                continue;
            }
            found.add(ad);
        }
        found.sort(Comparator.comparingLong((Store.Ad ad) -> ad.createdAt).thenComparingLong(ad -> ad.id).reversed());
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) data.add(adJson(r, found.get(i)));
        return ok("ads", map("total", found.size(), "data", data));
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || value.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }

    /** Found by its id, whatever the group in the path. */
    /** An ad is found only under its own chat. */
    private Object getAd(Request r) {
        Store.Ad ad = ad(r.store, r.longParam(1));
        if (ad.groupId != r.longParam(0)) throw new ApiError("NOT_FOUND", "No such ad in this chat");
        return ok("ad", adJson(r, ad));
    }

    /** Multipart (with images[]) or JSON (a buy ad). */
    private Object createAd(Request r) {
        Store.User me = r.signedIn();
        Store.Group group = group(r.store, r.longParam(0));
        Map<String, String> fields = adFields(r);
        Store.Ad ad = new Store.Ad();
        ad.type = Integer.parseInt(fields.getOrDefault("type", "0"));
        if (ad.type == Store.TYPE_AD_ADMIN) r.admin();
        applyAd(r, ad, fields);
        if (ad.title.isBlank()) throw new ApiError("VALIDATE_ERROR", "The title is required");
        ad.id = r.store.nextId();
        ad.groupId = group.id;
        ad.userId = me.id;
        ad.createdAt = System.currentTimeMillis();
        r.store.ads.put(ad.id, ad);
        return ok();
    }

    /** A partial update (multipart, _method PUT) by the owner or an admin; images are appended. */
    private Object editAd(Request r) {
        Store.Ad ad = ownedAd(r, r.longParam(1));
        applyAd(r, ad, adFields(r));
        return ok();
    }

    private Object deleteAd(Request r) {
        Store.Ad ad = ownedAd(r, r.longParam(1));
        r.store.ads.remove(ad.id);
        for (Long imageId : ad.imageIds) r.store.images.remove(imageId);
        return ok();
    }

    private Store.Ad ownedAd(Request r, long id) {
        Store.User me = r.signedIn();
        Store.Ad ad = ad(r.store, id);
        if (me.role != Store.ROLE_ADMIN && me.id != ad.userId) throw new ApiError("PERMISSION_DENIED", "Only the owner or an administrator may change an ad");
        return ad;
    }

    private static Map<String, String> adFields(Request r) {
        if (!r.form.isEmpty() || !r.files.isEmpty()) return r.form;
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (!e.getValue().isJsonNull()) fields.put(e.getKey(), e.getValue().getAsString());
        }
        return fields;
    }

    private void applyAd(Request r, Store.Ad ad, Map<String, String> fields) {
        ad.title = fields.getOrDefault("title", ad.title);
        ad.description = fields.getOrDefault("description", ad.description);
        ad.phone = fields.getOrDefault("phone", ad.phone);
        if (fields.containsKey("type")) ad.type = Integer.parseInt(fields.get("type"));
        if (fields.containsKey("price")) ad.price = Integer.parseInt(fields.get("price"));
        if (fields.containsKey("price2")) ad.price2 = Integer.parseInt(fields.get("price2"));
        if (fields.containsKey("has_warning")) ad.warning = "1".equals(fields.get("has_warning"));
        for (Part image : r.files.getOrDefault("images[]", List.of())) ad.imageIds.add(saveImage(r, image, r.signedIn().id));
    }

    private Object deleteImage(Request r) {
        Store.User me = r.signedIn();
        long id = r.longParam(0);
        Store.Image image = found(r.store.images, id, "image");
        if (me.role != Store.ROLE_ADMIN && me.id != image.ownerId) throw new ApiError("PERMISSION_DENIED", "Not your image");
        r.store.images.remove(id);
        for (Store.Ad ad : r.store.ads.values()) ad.imageIds.remove(id);
        for (Store.User user : r.store.users.values()) if (Long.valueOf(id).equals(user.logoId)) user.logoId = null;
        for (Store.Group group : r.store.groups.values()) if (Long.valueOf(id).equals(group.logoId)) group.logoId = null;
        for (Store.Forum forum : r.store.forums.values()) if (Long.valueOf(id).equals(forum.logoId)) forum.logoId = null;
        r.store.comments.values().removeIf(c -> Long.valueOf(id).equals(c.imageId));
        return ok();
    }

    // ---- the rest of the platform ----

    /** success false with the stop words that the text holds. */
    private Object checkText(Request r) {
        String text = r.query.getOrDefault("text", "").toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        for (String word : r.store.stopWords) {
            if (Pattern.compile("\\b" + Pattern.quote(word) + "\\b").matcher(text).find()) words.add(word);
        }
        if (words.isEmpty()) return ok();
        Map<String, Object> answer = new ApiError("VALIDATE_ERROR", "The text holds stop words").answer();
        answer.put("words", words);
        return answer;
    }

    private Object updatePrice(Request r) {
        r.admin();
        JsonObject json = r.json();
        r.store.priceTitle = string(json, "title");
        r.store.priceText = string(json, "text");
        return ok();
    }

    private Object exchangeRates(Request r) {
        List<Object> rates = new ArrayList<>();
        for (String[] rate : r.store.rates) rates.add(map("char_code", rate[0], "name", rate[1], "value", rate[2]));
        return ok("rates", rates);
    }

    private Object saveRegulations(Request r) {
        r.admin();
        r.store.regulations.put(r.params.get(0), string(r.json(), "text"));
        return ok();
    }

    private Object sendInvite(Request r) {
        r.signedIn();
        String email = string(r.json(), "email");
        if (!EMAIL.matcher(email).matches()) throw new ApiError("VALIDATE_ERROR", "Bad email");
        r.store.invitations.add(email);
        System.out.println("Invitation sent to " + email);
        return ok();
    }

    /** Records the purchase and extends the buyer's subscription. */
    private Object purchase(Request r) {
        Store.User me = r.signedIn();
        JsonObject json = r.json();
        Store.User buyer = user(r.store, json.get("user_id").getAsLong());
        if (me.id != buyer.id && me.role != Store.ROLE_ADMIN) throw new ApiError("PERMISSION_DENIED", "Not your account");
        Map<String, Object> purchase = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) purchase.put(e.getKey(), e.getValue().getAsString());
        r.store.purchases.add(purchase);
        if (buyer.expiry != 0) buyer.expiry = Math.max(buyer.expiry, System.currentTimeMillis()) + SUBSCRIPTION_PERIOD;
        return ok();
    }

    // ---- forum ----

    private Object listForums(Request r) {
        List<Object> forums = new ArrayList<>();
        for (Store.Forum forum : r.store.forums.values()) {
            long count = r.store.comments.values().stream().filter(c -> c.forumId == forum.id).count();
            forums.add(map("id", forum.id, "name", forum.name, "count_comments", count,
                    "logo", forum.logoId == null ? List.of() : List.of(map("image", r.imageUrl(forum.logoId)))));
        }
        return ok("forums", forums);
    }

    private Object createForum(Request r) {
        Store.User admin = r.admin();
        Store.Forum forum = new Store.Forum();
        forum.name = r.form.getOrDefault("name", "");
        forum.desc = r.form.getOrDefault("desc", "");
        if (forum.name.isBlank()) throw new ApiError("VALIDATE_ERROR", "The name is required");
        forum.id = r.store.nextId();
        forum.createdAt = System.currentTimeMillis();
        Part logo = firstFile(r, "logo");
        if (logo != null) forum.logoId = saveImage(r, logo, admin.id);
        r.store.forums.put(forum.id, forum);
        return ok();
    }

    private Object deleteForums(Request r) {
        r.admin();
        for (long id : ids(r.json())) {
            r.store.forums.remove(id);
            r.store.comments.values().removeIf(c -> c.forumId == id);
        }
        return ok();
    }

    private Object getForum(Request r) {
        Store.Forum forum = forum(r.store, r.longParam(0));
        Store.User me = r.user();
        Boolean vote = me == null ? null : forum.votes.get(me.id);
        long plus = forum.votes.values().stream().filter(v -> v).count();
        return ok("forum", map("id", forum.id, "name", forum.name, "desc", forum.desc, "created_at", date(forum.createdAt),
                "is_vote", vote == null ? "none" : vote ? "yes" : "no",
                "plus_count", plus, "minus_count", forum.votes.size() - plus));
    }

    /** Votes yes or no; voting the same again withdraws the vote. */
    private Object vote(Request r) {
        Store.User me = r.signedIn();
        Store.Forum forum = forum(r.store, r.longParam(0));
        boolean score = r.json().get("score").getAsBoolean();
        if (Boolean.valueOf(score).equals(forum.votes.get(me.id))) forum.votes.remove(me.id);
        else forum.votes.put(me.id, score);
        return ok();
    }

    private Object voters(Request r) {
        r.admin();
        Store.Forum forum = forum(r.store, r.longParam(0));
        boolean yes = "1".equals(r.query.get("answer"));
        List<Object> users = new ArrayList<>();
        for (Map.Entry<Long, Boolean> vote : forum.votes.entrySet()) {
            Store.User user = r.store.users.get(vote.getKey());
            if (user != null && vote.getValue() == yes) users.add(userJson(r, user));
        }
        return ok("users", users);
    }

    private Object listComments(Request r) {
        Store.Forum forum = forum(r.store, r.longParam(0));
        Store.User me = r.user();
        List<Object> comments = new ArrayList<>();
        for (Store.Comment c : r.store.comments.values()) {
            if (c.forumId != forum.id) continue;
            Store.User author = r.store.users.get(c.userId);
            comments.add(map("id", c.id, "created_at", date(c.createdAt), "is_favorite", me != null && c.favoriteOf.contains(me.id),
                    "has_warning", c.warning ? 1 : 0, "type", c.imageId == null ? "text" : "img",
                    "text", c.imageId == null ? c.text : r.imageUrl(c.imageId), "user", author == null ? null : userJson(r, author)));
        }
        return ok("comments", comments);
    }

    /** A text (with has_warning) or one image sent under "text". */
    private Object addComment(Request r) {
        Store.User me = r.signedIn();
        Store.Forum forum = forum(r.store, r.longParam(0));
        Store.Comment comment = new Store.Comment();
        Part image = firstFile(r, "text");
        if (image != null) {
            comment.imageId = saveImage(r, image, me.id);
        } else {
            comment.text = r.form.getOrDefault("text", "");
            if (comment.text.isBlank()) throw new ApiError("VALIDATE_ERROR", "The comment is empty");
            comment.warning = "1".equals(r.form.get("has_warning"));
        }
        comment.id = r.store.nextId();
        comment.forumId = forum.id;
        comment.userId = me.id;
        comment.createdAt = System.currentTimeMillis();
        r.store.comments.put(comment.id, comment);
        return ok();
    }

    private Object setCommentWarning(Request r) {
        r.admin();
        comment(r).warning = "1".equals(r.form.get("has_warning"));
        return ok();
    }

    private Object deleteComment(Request r) {
        r.admin();
        r.store.comments.remove(comment(r).id);
        return ok();
    }

    private Object favorite(Request r, boolean add) {
        Store.User me = r.signedIn();
        Store.Comment comment = found(r.store.comments, r.longParam(0), "comment");
        if (add) comment.favoriteOf.add(me.id);
        else comment.favoriteOf.remove(me.id);
        return ok();
    }

    private static Store.Comment comment(Request r) {
        Store.Comment comment = r.store.comments.get(r.longParam(1));
        if (comment == null || comment.forumId != r.longParam(0)) throw new ApiError("NOT_FOUND", "No such comment");
        return comment;
    }

    // ---- lookups and JSON ----

    /** The entry under the id, or NOT_FOUND naming what was looked for. */
    private static <T> T found(Map<Long, T> entries, long id, String what) {
        T entry = entries.get(id);
        if (entry == null) throw new ApiError("NOT_FOUND", "No such " + what);
        return entry;
    }

    private static Store.User user(Store store, long id) {
        return found(store.users, id, "user");
    }

    private static Store.Group group(Store store, long id) {
        return found(store.groups, id, "chat");
    }

    private static Store.Ad ad(Store store, long id) {
        return found(store.ads, id, "ad");
    }

    private static Store.Forum forum(Store store, long id) {
        return found(store.forums, id, "topic");
    }

    private static Part firstFile(Request r, String name) {
        List<Part> parts = r.files.get(name);
        return parts == null || parts.isEmpty() ? null : parts.get(0);
    }

    private static long saveImage(Request r, Part part, long ownerId) {
        Store.Image image = new Store.Image();
        image.id = r.store.nextId();
        image.ownerId = ownerId;
        image.contentType = part.contentType == null ? "image/jpeg" : part.contentType;
        image.bytes = part.bytes;
        r.store.images.put(image.id, image);
        return image.id;
    }

    private static long[] ids(JsonObject json) {
        JsonArray array = json.has("ids") ? json.getAsJsonArray("ids") : new JsonArray();
        long[] ids = new long[array.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = array.get(i).getAsLong();
        return ids;
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static final String[] ROLE_NAMES = {"guest", "user", "admin", "partner"};

    private Map<String, Object> userJson(Request r, Store.User user) {
        List<Object> groups = new ArrayList<>();
        for (Long id : user.groupIds) {
            Store.Group group = r.store.groups.get(id);
            if (group != null) groups.add(map("id", group.id, "name", group.name));
        }
        Map<String, Object> json = map("id", user.id, "name", user.name, "phone", user.phone, "whats_app", user.whatsApp,
                "email", user.email, "company", user.company, "country", user.country, "city", user.city, "about", user.about,
                "role", map("name", ROLE_NAMES[user.role]), "groups", groups, "is_blocked", user.blocked ? 1 : 0);
        if (user.logoId != null) json.put("logo", map("id", user.logoId, "source", r.imageUrl(user.logoId)));
        if (user.expiry != 0) json.put("subscribe", map("expiry_date", isoDate(user.expiry)));
        return json;
    }

    private Map<String, Object> adJson(Request r, Store.Ad ad) {
        Store.Group group = r.store.groups.get(ad.groupId);
        Store.User author = r.store.users.get(ad.userId);
        List<Object> images = new ArrayList<>();
        for (Long id : ad.imageIds) images.add(map("id", id, "source", r.imageUrl(id)));
        return map("id", ad.id, "title", ad.title, "description", ad.description, "price", ad.price, "price2", ad.price2,
                "phone", ad.phone, "type", ad.type, "has_warning", ad.warning ? 1 : 0, "created_at", ad.createdAt,
                "owner", author == null ? "" : author.name,
                "group", map("id", ad.groupId, "name", group == null ? "" : group.name), "images", images,
                "user", author == null ? null : userJson(r, author));
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }
}
