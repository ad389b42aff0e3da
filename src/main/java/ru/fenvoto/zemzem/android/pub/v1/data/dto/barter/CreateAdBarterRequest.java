package ru.fenvoto.zemzem.android.pub.v1.data.dto.barter;

/**
 * Body of RestService.createBarterAd; barter ads are created through the multipart createAd
 * instead, so nothing builds one.
 */
public class CreateAdBarterRequest {
}
