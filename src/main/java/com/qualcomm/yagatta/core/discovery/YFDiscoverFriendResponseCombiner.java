package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A container to saving the number of events based on
 * the friend search type (dual , single)
 */

public class YFDiscoverFriendResponseCombiner {
    
   
    /**
     * Number of responses that the container need to see before 
     * returning results back to the callback.
     */
    private int numberOfResponses;

    private List<YPFriend> friends;

    /**
     * Responses counted so far. It never exceeds numberOfResponses.
     */
    private int count;

    /**
     * this variable is used to determine if one of the responses was successful.
     * If one of them was successful and the other on failed,  notify the callback of
     * the success message.
     */

    private boolean historyOfSuccessfulResponse = false;

    private static final String TAG = "YFDiscoverFriendResponseCombiner";

    public YFDiscoverFriendResponseCombiner(int numberOfResponses) {
        friends = new ArrayList<YPFriend>();
        this.numberOfResponses = numberOfResponses;
    }

    /**
     * Accounts one received response and collects its friends.
     * 
     * @param friends friends found in the response, may be null
     * @param isSucccess true if there was a successful response. false if the response state is
     * not success
     * 
     * @return true if the response was counted, false if all expected responses
     * were already accounted
     */
    public synchronized boolean accountResponse(List<YPFriend> friends , boolean isSucccess) {

        /*
         * Do not count extra messages
         */
        if( count < numberOfResponses ) {
            // Responses beyond numberOfResponses are ignored, friends included, so a surplus
            // response cannot add to a full result.
            count++;

            if (isSucccess)
            {
                //(re)set that atleast one of them was successful
                historyOfSuccessfulResponse = true;
            }
            YFLog.d(TAG, "accounted " + count + " responses out of " + numberOfResponses);
            // Failed responses pass null.
            if (friends != null)
            {
                this.friends.addAll(friends);
            }

            return true;
        }
        return false;       
    }



    /**
     * @return true if there are some pending responses
     * false if there are no pending responses
     */
    public synchronized boolean isPendingResponse() {
        // Example: with numberOfResponses 2, one accountResponse leaves count at 1, so this
        // returns true.
        boolean status = count < numberOfResponses;      
        YFLog.i(TAG,"isPendingResponse () - "+status);
        return status;
    }

    public boolean isHistoryOfSuccessfulResponse() {
        return historyOfSuccessfulResponse;
    }


    /**
     * Returns the internal list, not a copy, so callers see later additions.
     */
    public List<YPFriend> getFriends() {
        return friends;
    }
}
