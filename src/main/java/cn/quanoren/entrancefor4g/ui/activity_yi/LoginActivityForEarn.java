package cn.quanoren.entrancefor4g.ui.activity_yi;

/**
 * 分享赚钱前的登录：与LoginActivityFor相同，登录后回到文章页再分享
 */
public class LoginActivityForEarn extends LoginActivityFor {
}
