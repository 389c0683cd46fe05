package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The server's authenticator policy: the accepted match criteria (each inner array is one combination)
 * and the disallowed ones.
 */
public class Policy {
    private MatchCriteria[][] accepted;
    private MatchCriteria[] disallowed;

    public ArrayList<MatchCriteria> getMatchCriteria() {
        ArrayList<MatchCriteria> list = new ArrayList<>();
        if (accepted != null) {
            for (MatchCriteria[] set : accepted) {
                if (set != null) {
                    for (MatchCriteria criteria : set) {
                        list.add(criteria);
                    }
                }
            }
        }
        return list;
    }

    public String[] getAaids() {
        LinkedHashSet<String> aaids = new LinkedHashSet<>();
        for (MatchCriteria criteria : getMatchCriteria()) {
            if (criteria != null && criteria.getAaid() != null) {
                for (String aaid : criteria.getAaid()) {
                    aaids.add(aaid);
                }
            }
        }
        return aaids.toArray(new String[0]);
    }

    public String[] getAllowedOrigins() {
        return getAaids();
    }
}
