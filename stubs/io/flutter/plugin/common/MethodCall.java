// Stand-in for the Flutter embedding, which no registry here serves.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    private final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public <T> T arguments() {
        return (T) arguments;
    }
}
