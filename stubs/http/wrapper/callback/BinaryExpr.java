// Stands for RxHttp's Consumer callback (renamed).
package http.wrapper.callback;

public interface BinaryExpr<T> {
    void accept(T t);
}
