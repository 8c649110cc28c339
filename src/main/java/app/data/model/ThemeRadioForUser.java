/*
 * Theme radio owned by a user, adding added time, user rank, discovery level and user id to
 * ThemeRadio. Unlike PodcastForUser, its equals, hashCode and toString extend the ThemeRadio
 * versions through super, so fields that ThemeRadio handles are included automatically.
 */
package app.data.model;

public class ThemeRadioForUser extends ThemeRadio
        implements Persistent, ThemeRadioMarker {

        public ThemeRadioForUser() {
            super();
        }

        public Long addedTime;
        public Integer userRank;
        public String discoveryLevel;
        public String userId;


        public String getUserId(){
            return userId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Checks the exact class first; super.equals then compares the six base fields, and
            // its own getClass test passes because both sides share the same class.
            if (o == null || ThemeRadioForUser.class != o.getClass()) return false;
            if (!super.equals(o)) return false;

            ThemeRadioForUser that = (ThemeRadioForUser) o;

            if (addedTime != null ? !addedTime.equals(that.addedTime) : that.addedTime != null)
                return false;
            if (userRank != null ? !userRank.equals(that.userRank) : that.userRank != null)
                return false;
            if (discoveryLevel != null ? !discoveryLevel.equals(that.discoveryLevel) : that.discoveryLevel != null)
                return false;
            return userId != null ? userId.equals(that.userId) : that.userId == null;

        }

        @Override
        public int hashCode() {
            // Starts from the base hash and extends it with the four own fields, matching the ten
            // fields that equals checks.
            int result = super.hashCode();
            result = 31 * result + (addedTime != null ? addedTime.hashCode() : 0);
            result = 31 * result + (userRank != null ? userRank.hashCode() : 0);
            result = 31 * result + (discoveryLevel != null ? discoveryLevel.hashCode() : 0);
            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            return result;
        }



        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ThemeRadioForUser{");
            sb.append("mAddedTime=").append(addedTime);
            sb.append(", mUserRank=").append(userRank);
            sb.append(", mDiscoveryLevel=").append(discoveryLevel);
            sb.append(", mUserId=").append(userId);
            // The own fields are printed first, then the base ThemeRadio{...} text after a space.
            sb.append("} ");
            sb.append(super.toString());
            return sb.toString();
        }
    }
