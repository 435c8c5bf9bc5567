/*
 * Callback that receives a route model together with its records.
 */
package com.syronix.router;

import java.util.List;

public interface IRouteModuleUpdateListener {

    void update(RouteModel model, List<Record> records);

}
