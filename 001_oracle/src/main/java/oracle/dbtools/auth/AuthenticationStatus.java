/*
 * Lists five authentication outcomes; AuthenticationResult's factories produce only VALID, INVALID
 * and UNKNOWN.
 */
package oracle.dbtools.auth;

/**
 * The outcome of an authentication: the credentials were accepted, refused, accepted but without
 * the rights asked for, or not recognised by the authenticator; PUBLIC when none is needed.
 */
public enum AuthenticationStatus {
    VALID, INVALID, NOT_AUTHORIZED, UNKNOWN, PUBLIC
}
