package replacementserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The replacement server's data, in memory: users, sessions and sign-in codes, business chats
 * (groups), ads, images, forum topics and comments, and the few settings the app reads.
 */
public class Store {

    public static final int ROLE_GUEST = 0, ROLE_USER = 1, ROLE_ADMIN = 2, ROLE_PARTNER = 3;
    public static final int TYPE_AD_ADMIN = 2;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    /** The last code sent, by phone digits. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    public final Map<Long, Ad> ads = new LinkedHashMap<>();
    public final Map<Long, Image> images = new HashMap<>();
    public final Map<Long, Forum> forums = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Requests for access to a group: user id, group id. */
    public final List<long[]> accessRequests = new ArrayList<>();
    public final List<String> invitations = new ArrayList<>();
    public final List<Map<String, Object>> purchases = new ArrayList<>();
    public final Map<String, String> regulations = new HashMap<>();
    public final List<String> stopWords = new ArrayList<>(List.of("spam", "fraud", "scam"));
    /** Exchange rates: code, name, value. */
    public final List<String[]> rates = new ArrayList<>();
    public String priceTitle = "";
    public String priceText = "";

    private long nextId = 1;

    public synchronized long nextId() {
        return nextId++;
    }

    public static class User {
        public long id;
        public String name = "", phone = "", whatsApp = "", email = "", company = "", country = "", city = "", about = "";
        public int role = ROLE_USER;
        public boolean blocked;
        /** Epoch milliseconds; 0 is a subscription with no end. */
        public long expiry;
        public Long logoId;
        public final Set<Long> groupIds = new HashSet<>();
    }

    public static class Group {
        public long id;
        public String name;
        public int type;
        public Long logoId;
    }

    public static class Ad {
        public long id, groupId, userId, createdAt;
        public String title = "", description = "", phone = "";
        public int type, price, price2;
        public boolean warning;
        public final List<Long> imageIds = new ArrayList<>();
    }

    public static class Image {
        public long id, ownerId;
        public String contentType;
        public byte[] bytes;
    }

    public static class Forum {
        public long id, createdAt;
        public String name, desc;
        public Long logoId;
        /** Votes by user id: true is yes. */
        public final Map<Long, Boolean> votes = new HashMap<>();
    }

    public static class Comment {
        public long id, forumId, userId, createdAt;
        public String text;
        public Long imageId;
        public boolean warning;
        public final Set<Long> favoriteOf = new HashSet<>();
    }
}
