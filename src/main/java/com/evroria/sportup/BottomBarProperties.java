/*
 * Holds the four values that describe one bottom-bar entry: a Fragment, an analytics event string
 * and two int values named icon and description. A fluent builder collects them and build() copies
 * them into the package-private constructor. Each field also has a Lombok-generated setter, so an
 * instance can be changed after it is built.
 */
package com.evroria.sportup;

import androidx.fragment.app.Fragment;

import lombok.Setter;

public class BottomBarProperties {
    @Setter
    Fragment fragment;
    @Setter
    String analyticEvent;
    @Setter
    int icon;
    @Setter
    int description;

    BottomBarProperties(Fragment fragment, String analyticEvent, int icon, int description) {
        this.fragment = fragment;
        this.analyticEvent = analyticEvent;
        this.icon = icon;
        this.description = description;
    }

    /**
     * Each call returns a fresh builder. Fields left unset keep their defaults (null for fragment
     * and analyticEvent, 0 for icon and description), and build() passes them through unchecked.
     */
    public static BottomBarPropertiesBuilder builder() {
        return new BottomBarPropertiesBuilder();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getAnalyticEvent() {
        return analyticEvent;
    }

    public int getIcon() {
        return icon;
    }

    public int getDescription() {
        return description;
    }

    public static class BottomBarPropertiesBuilder {
        private Fragment fragment;
        private String analyticEvent;
        private int icon;
        private int description;

        BottomBarPropertiesBuilder() {
        }

        public BottomBarProperties.BottomBarPropertiesBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public BottomBarProperties.BottomBarPropertiesBuilder analyticEvent(String analyticEvent) {
            this.analyticEvent = analyticEvent;
            return this;
        }

        public BottomBarProperties.BottomBarPropertiesBuilder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public BottomBarProperties.BottomBarPropertiesBuilder description(int description) {
            this.description = description;
            return this;
        }

        /**
         * Creates a new object on every call, so one builder can produce several instances. Later
         * builder calls do not change objects already built.
         */
        public BottomBarProperties build() {
            return new BottomBarProperties(this.fragment, this.analyticEvent, this.icon, this.description);
        }

        @Override
        public String toString() {
            return "BottomBarProperties.BottomBarPropertiesBuilder(fragment=" + this.fragment + ", analyticEvent=" + this.analyticEvent + ", icon=" + this.icon + ", description=" + this.description + ")";
        }
    }
}
