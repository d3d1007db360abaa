package cn.melbezo.frodo.social.sdk;

import F.BaseProvider;

/**
 * Declares no members; all behaviour comes from BaseProvider.
 */
public class ShareProvider extends BaseProvider {
}
