// Stand-in for WorkManager's WorkDatabase (not served): gives the work spec DAO.
package workruntime;

import workmodel.WorkSpecDao;

public class WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
