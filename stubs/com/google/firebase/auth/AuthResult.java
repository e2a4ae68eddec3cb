// Stand-in for Firebase Authentication, which no registry here serves: the result type of a
// sign-in or sign-up task.
package com.google.firebase.auth;

public interface AuthResult {
}
