// Stand-in for the app's back-end server, which cannot be had here: one in-memory store that
// answers from what it holds. Only the module's own classes call it; tests put ambush details and
// subscription accounts into it.
package com.ixnevex.appfactory.server;

import com.ixnevex.interactsdk.model.AmbushDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppFactoryServer {

    private static final int PAGE_SIZE = 20;

    private static final Map<String, AmbushDetail> ambushDetails = new HashMap<>();
    private static final Map<Integer, Set<String>> likes = new HashMap<>();
    private static final Map<Integer, Set<String>> collections = new HashMap<>();
    private static final List<String> subAccounts = new ArrayList<>();
    private static final Map<String, Integer> shareCounts = new HashMap<>();

    public static void putAmbushDetail(String id, AmbushDetail detail) {
        ambushDetails.put(id, detail);
    }

    public static AmbushDetail getAmbushDetail(String id) {
        return ambushDetails.get(id);
    }

    public static boolean isLiked(int articleId, String userid) {
        return usersOf(likes, articleId).contains(userid);
    }

    public static void addLike(int articleId, String userid) {
        usersOf(likes, articleId).add(userid);
    }

    public static void cancelLike(int articleId, String userid) {
        usersOf(likes, articleId).remove(userid);
    }

    /**
     * Collects the article for the user, or drops it when it was collected; answers whether it is
     * collected now.
     */
    public static boolean toggleCollection(int articleId, String userid) {
        Set<String> users = usersOf(collections, articleId);
        return users.remove(userid) ? false : users.add(userid);
    }

    public static void addSubAccount(String name) {
        subAccounts.add(name);
    }

    /**
     * One page (from 1) of the subscription accounts whose name holds the keyword; a null or empty
     * keyword takes them all.
     */
    public static List<String> getSubAccounts(int page, String keyword) {
        List<String> found = new ArrayList<>();
        for (String name : subAccounts) {
            if (keyword == null || name.contains(keyword)) {
                found.add(name);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
    }

    /**
     * Records one share and answers how often the article has been shared.
     */
    public static int recordShare(String id, String from, String platform, String userid, String username, String other) {
        return shareCounts.merge(id, 1, Integer::sum);
    }

    private static Set<String> usersOf(Map<Integer, Set<String>> table, int articleId) {
        return table.computeIfAbsent(articleId, id -> new HashSet<>());
    }
}
