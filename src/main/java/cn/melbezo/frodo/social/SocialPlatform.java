package cn.melbezo.frodo.social;

/**
 * Keys for the handler, meta and install maps in SocialApi. Facebook and SMS are special-cased in
 * its support checks.
 */
public enum SocialPlatform {
    //微信聊天
    WeChat,

    //微信朋友圈
    WeChatFeed,

    //QQ好友
    QQ,

    //QQ空间
    QZone,

    //微博
    WeiBo,

    //Twitter
    Twitter,

    //Facebook
    Facebook,

    //Facebook故事
    FacebookStory,

    //Google
    Google,

    //Line
    Line,

    //Instagram分享链接
    InsLink,

    //Instagram分享视频图文
    InsMedia,

    //Instagram故事
    InsStory,

    //WhatsApp
    WhatsApp,

    //Snapchat
    Snapchat,

    //Messenger
    Messenger,

    //Telegram
    Telegram,

    //发送短信
    SMS,

    //手机号
    PhoneNum,


    /**
     * 一键登录
     */
    OneKey,

    /**
     * 密码登录
     */
    Password,

    //其他
    Default

}
