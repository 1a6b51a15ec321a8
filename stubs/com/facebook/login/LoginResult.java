// Stand-in for the Facebook SDK's LoginResult: the result of a login that succeeded.
package com.facebook.login;

public class LoginResult {
}
