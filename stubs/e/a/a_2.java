// Stand-in for the permission-request callback of the runtime-permission helper library the code
// names under the shrunk package e.a (no registry serves it): a() goes on with the request after
// the rationale, b() cancels it.
package e.a;

public interface a_2 {

    void a();

    void b();
}
