package com.zalsario.tradeweb.dashboard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalsario.tradeweb.ledger.BaseAPIResponse;

/**
 * Wrapper whose data array holds the user's profile, normally a single GetUserProfileData.
 */
public class GetUserProfile extends BaseAPIResponse {

    private GetUserProfileData[] data;

    @JsonProperty("data")
    public GetUserProfileData[] getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetUserProfileData[] data) {
        this.data = data;
    }

}
