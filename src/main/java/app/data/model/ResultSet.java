package app.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * count is stored separately from items, so getCount need not equal items.size().
 */
public class ResultSet {
        public int count;
        public List<HomeSection> items = new ArrayList<>();

        public int getCount() {
            return count;
        }

        /**
         * The handle methods are no-op hooks that subclasses may override.
         */
        public void handleUser(ImageCache imageCache){
            // DO nothing cius default
        }

        public void handleName(String name) {
            // do nothing cause default case
        }

        public void handleFlag(boolean active) {
            // do nothing cause default case
        }

        public void handleText(String text) {
            // do nothing cause default case
        }

    }
