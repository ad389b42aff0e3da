package ru.fenvoto.zemzem.android.pub.v1.data.entity.enums;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * User roles, each pairing a display-name string resource with a numeric id. The ids do not follow
 * declaration order: PARTNER carries 3 and ADMIN carries 2, so ordinal() and getId() differ for
 * them.
 */
public enum UserRole {
    GUEST(R.string.common_role_guest, 0),
    USER(R.string.common_role_user, 1),
    PARTNER(R.string.common_role_partner, 3),
    ADMIN(R.string.common_role_admin, 2);

    private final int resourceIdName;
    private final int id;

    UserRole(int resourceIdName, int id) {
        this.resourceIdName = resourceIdName;
        this.id = id;
    }

    public int getResourceIdName() {
        return resourceIdName;
    }

    public int getId() {
        return id;
    }

    /**
     * Skips index 0 of values(), so it depends on GUEST being declared first. With the four roles,
     * it builds a 3-element array holding the USER, PARTNER and ADMIN name resources in that
     * order.
     */
    public static int[] namesResourcesWithoutGuest() {
        UserRole[] all = UserRole.values();
        int[] result = new int[all.length - 1];
        for (int i = 0; i <  result.length; i++) {
            result[i] = all[i + 1].getResourceIdName();
        }
        return result;
    }
}
