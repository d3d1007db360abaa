/*
 * Subclasses BaseProvider without adding members; every behaviour is inherited.
 */
package cn.melbezo.frodo.social.sdk;

import provider.BaseProvider;

public class ShareProvider extends BaseProvider {
}
