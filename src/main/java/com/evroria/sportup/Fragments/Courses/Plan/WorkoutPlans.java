/*
 * Keeps a static, process-wide list of the built-in plans and finds them by id. update() rebuilds
 * the list from four plan classes and must run before getPlan or getId can find anything. getPlans
 * hands out the live list itself.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import com.evroria.sportup.Fragments.Courses.Plan.Plans.First10km;
import com.evroria.sportup.Fragments.Courses.Plan.Plans.HalfMarathon;
import com.evroria.sportup.Fragments.Courses.Plan.Plans.Marathon;
import com.evroria.sportup.Fragments.Courses.Plan.Plans.PlanForBeginners;

import java.util.ArrayList;
import java.util.List;

public class WorkoutPlans {

    public static final int CUSTOM = 10;
    public static final int FOR_BEGINNERS = 1;
    public static final int FIRST_10 = 2;
    public static final int HALF_MARATHON = 3;
    public static final int MARATHON = 4;

    private static final List<Plan> plans = new ArrayList<>();

    public static List<Plan> getPlans() {
        return plans;
    }

    public static void update() {
        plans.clear();
        plans.add(new PlanForBeginners().getPlan());
        plans.add(new First10km().getPlan());
        plans.add(new HalfMarathon().getPlan());
        plans.add(new Marathon().getPlan());
    }

    /**
     * Returns the first plan whose id equals planId, or null when planId is null or nothing
     * matches; every listed plan's id must be non-null.
     */
    public static Plan getPlan(Integer planId) {
        if (planId != null) {
            for (Plan plan : plans) {
                if (plan.getId().equals(planId)) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * Returns plan's own id when a listed plan has the same id, otherwise null; plan and its id
     * must be non-null.
     */
    public static Integer getId(Plan plan) {
        Integer id = null;
        for (Plan p : plans) {
            if (plan.getId().equals(p.getId())) {
                id = p.getId();
                break;
            }
        }
        return id;
    }

}
