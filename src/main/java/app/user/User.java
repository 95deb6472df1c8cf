/*
 * Immutable user identified by a uid that may be null, with ANONYMOUS holding null. equals and
 * hashCode use only the uid, so any User with a null uid equals ANONYMOUS and hashes to 0. hasUid
 * tells users with a uid apart from anonymous ones.
 */
package app.user;

public final class User {

    public static final User ANONYMOUS = new User((String)null);

    private final String uid;

    public User (String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && User.class == obj.getClass()) {
            User that = (User)obj;
            return this.uid != null ? this.uid.equals(that.uid) : that.uid == null;
        } else {
            return false;
        }
    }

    public String getUid() {
        return this.uid;
    }

    public boolean hasUid() {
        return this.uid != null;
    }

    @Override
    public int hashCode() {
        return this.uid != null ? this.uid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "User(uid:" + this.uid + ")";
    }
}
