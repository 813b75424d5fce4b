/*
 * Keeps a list of candidate builds, each an app id with an 8- or 9-digit version code, and picks
 * the best upgrade for the running build. addAgentInfo appends under the instance lock and returns
 * the service so calls can be chained. getUpdatableAgentInfo filters a copy of the list against
 * the current code and returns the highest remaining entry, or null if none remains.
 * AgentUpdateEntity splits each code into fixed-width digit fields and builds a comparable number
 * from the first three.
 */
package com.lansabex.emm.emmagent.core.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class AgentUpdateService {
    /**
     * Guarded by this; both public methods lock the instance before touching it.
     */
    private final List<AgentUpdateEntity> list;

    private AgentUpdateService() {

        list = new ArrayList<>();
    }

    public static AgentUpdateService newInstance() {

        return new AgentUpdateService();
    }

    public AgentUpdateService addAgentInfo(String emmAppId, String versionCode) {

        synchronized (this) {
            list.add(new AgentUpdateEntity(emmAppId, versionCode));
            return this;
        }
    }

    /**
     * For current code 10203051 (major 1, minor 02, build 03, manufacturer 05, key 1, version
     * 10203), an entry 110203051 parses to manufacturer 05, key 1 and version 110203, so it
     * survives. An entry ending in 061, or one with version 10203 or lower, is dropped.
     */
    public AgentUpdateEntity getUpdatableAgentInfo(int curVersionCode) {

        synchronized (this) {
            AgentUpdateEntity updatable = null;
            AgentUpdateEntity current = new AgentUpdateEntity(null, Integer.toString(curVersionCode));
            // Filtering a copy leaves the stored candidates intact, so each later call sees every
            // entry added so far.
            List<AgentUpdateEntity> list = new ArrayList<>(this.list);

            // Keep only entries of the same manufacturer and key that are newer than the current version
            for (ListIterator<AgentUpdateEntity> listIterator = list.listIterator(); listIterator.hasNext(); ) {
                AgentUpdateEntity entity = listIterator.next();
                if (entity.getManufacturer().equals(current.getManufacturer())) {
                    if (entity.getKey().equals(current.getKey()) &&
                            entity.getVersionCode() > current.getVersionCode()) {
                        continue;
                    }
                }

                listIterator.remove();
            }

            if (!list.isEmpty()) {
                Collections.sort(list, new Comparator<AgentUpdateEntity>() {
                    @Override
                    public int compare(AgentUpdateEntity lhs, AgentUpdateEntity rhs) {
                        // Sorts descending by version, so index 0 is the highest; Collections.sort
                        // is stable, so among equal versions the earliest added wins.
                        return rhs.getVersionCode() - lhs.getVersionCode();
                    }
                });

                updatable = list.get(0);
            }

            return updatable;
        }
    }

    public static class AgentUpdateEntity {
        private final String emmAppId;
        private String major;
        private String minor;
        private String build;
        private String manufacturer;
        private String key;

        /**
         * Nine digits split as 2-2-2-2-1 and eight as 1-2-2-2-1, e.g. 110203051 gives major 11,
         * minor 02, build 03, manufacturer 05, key 1; any other length leaves all five fields
         * null.
         */
        public AgentUpdateEntity(String emmAppId, String versionCode) {

            this.emmAppId = emmAppId;
            if (versionCode.length() == 9) {
                major = versionCode.substring(0, 2);
                minor = versionCode.substring(2, 4);
                build = versionCode.substring(4, 6);
                manufacturer = versionCode.substring(6, 8);
                key = versionCode.substring(8, 9);
            } else if (versionCode.length() == 8) {
                major = versionCode.substring(0, 1);
                minor = versionCode.substring(1, 3);
                build = versionCode.substring(3, 5);
                manufacturer = versionCode.substring(5, 7);
                key = versionCode.substring(7, 8);
            }
        }

        public String getAppId() {
            return emmAppId;
        }

        public String getBuild() {
            return build;
        }

        public String getKey() {
            return key;
        }

        public String getMajor() {
            return major;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getMinor() {
            return minor;
        }

        /**
         * Weights major, minor and build by 10000, 100 and 1, e.g. 1, 02, 03 gives 10203;
         * manufacturer and key take no part.
         */
        public int getVersionCode() {

            return Integer.valueOf(major) * 10000 + Integer.valueOf(minor) * 100 + Integer.valueOf(build);
        }

        @Override
        public String toString() {

            return "[AppId] " + emmAppId + ", [VersionCode] " + major + minor + build + manufacturer + key;
        }
    }
}
