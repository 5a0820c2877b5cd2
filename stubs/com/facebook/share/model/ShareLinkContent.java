// Stand-in for the Facebook share SDK (a sign-in service, not rebuilt): the service cannot be reached here.
package com.facebook.share.model;

public class ShareLinkContent {
}
