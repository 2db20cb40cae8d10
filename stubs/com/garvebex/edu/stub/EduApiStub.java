/*
 * Stand-in for the edu API server, which is not part of this project. It serves the resource
 * methods that the app's SyncService and the command-line Client call, as the project's own
 * interfaces in com.garvebex.edu.api.controllers declare them, on Jersey and the JDK's HTTP
 * server, from the data in stubs/data.json. Methods that nothing here calls answer 404.
 */
package com.garvebex.edu.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.garvebex.edu.api.controllers.AchievementResource;
import com.garvebex.edu.api.controllers.AdminResource;
import com.garvebex.edu.api.controllers.CategoryResource;
import com.garvebex.edu.api.controllers.DeviceResource;
import com.garvebex.edu.api.controllers.MasteryMatrixResource;
import com.garvebex.edu.api.controllers.QuestionResource;
import com.garvebex.edu.api.controllers.QuizResource;
import com.garvebex.edu.api.controllers.QuizSelectionMatrixResource;
import com.garvebex.edu.api.controllers.StudentResource;
import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.*;
import com.garvebex.edu.api.views.exceptions.NotFound;
import com.garvebex.edu.api.views.impl.*;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

public class EduApiStub {

    /** A device of the data file: how it signs in, and its view. */
    public static class Device {
        public int id;
        public String uuid;
        public String key;
        public DeviceBean view;
        /** Each sync status call, as "sessionId STATE", in order. */
        public List<String> syncStatuses = new ArrayList<>();
    }

    /** The data file's shape: each object in its view's own JSON. */
    public static class Data {
        public String about;
        public List<Device> devices;
        public List<AdminBean> admins;
        public List<StudentBean> students;
        public List<CategoryBean> categories;
        public List<QuestionBean> questions;
        public List<QuizBean> quizzes;
        public List<MasteryMatrixBean> masteryMatrices;
        public List<QsmBean> qsms;
        public List<AchievementBean> achievements;
        public Map<Integer, List<StudentActivityView>> activityLogs = new HashMap<>();
        public Map<Integer, List<StudentProgressView>> progress = new HashMap<>();
        public Map<Integer, List<StudentQuizView>> responses = new HashMap<>();
        public List<String> awards = new ArrayList<>();
    }

    public final Data data;
    /** The device that signed in; Jersey runs the filter and the resource on one thread. */
    private final ThreadLocal<Device> signedIn = new ThreadLocal<>();
    private final HttpServer server;
    private static final ObjectMapper mapper = new ObjectMapper();

    public EduApiStub(int port, File dataFile) throws Exception {
        data = mapper.readValue(dataFile, Data.class);
        ResourceConfig config = new ResourceConfig()
                .register(new JacksonJsonProvider())
                .register(new Auth())
                .register(new Devices()).register(new Admins()).register(new Students())
                .register(new Categories()).register(new Questions()).register(new Quizzes())
                .register(new MasteryMatrices()).register(new Qsms()).register(new Achievements());
        server = JdkHttpServerFactory.createHttpServer(
                URI.create("http://localhost:" + port + "/edu-api-impl/"), config);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the stand-in: port (default 8080), then the data file (default stubs/data.json). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/data.json");
        EduApiStub stub = new EduApiStub(port, file);
        System.out.println("edu API stand-in on http://localhost:" + stub.getPort() + "/edu-api-impl");
    }

    public Device device(String uuid) {
        for (Device d : data.devices) {
            if (d.uuid.equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    private static <T extends Reference> T byId(List<T> list, int id) {
        for (T t : list) {
            if (t.getId() == id) {
                return t;
            }
        }
        throw new NotFound();
    }

    private static <T extends Reference> List<T> byIds(List<T> list, IdList ids) {
        List<T> found = new ArrayList<>();
        for (T t : list) {
            if (ids.contains(t.getId())) {
                found.add(t);
            }
        }
        return found;
    }

    private static boolean holds(List<? extends Syncable> held, String uuid) {
        for (Syncable h : held) {
            if (h.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the posted items whose uuid it doesn't hold yet, and answers the uuids it took. When
     * it took any, the student's version of that list changes.
     */
    private static <T extends Syncable> List<String> store(List<T> held, List<T> posted,
            Consumer<String> setVersion) {
        List<String> taken = new ArrayList<>();
        for (T item : posted) {
            if (!holds(held, item.getUuid())) {
                held.add(item);
                taken.add(item.getUuid());
            }
        }
        if (!taken.isEmpty()) {
            setVersion.accept(UUID.randomUUID().toString());
        }
        return taken;
    }

    /** Basic auth against the devices' uuid and key; 401 otherwise. */
    public class Auth implements ContainerRequestFilter {
        @Override
        public void filter(ContainerRequestContext request) {
            String header = request.getHeaderString("Authorization");
            Device device = null;
            if (header != null && header.startsWith("Basic ")) {
                String[] pair = new String(Base64.getDecoder().decode(header.substring(6)),
                        StandardCharsets.UTF_8).split(":", 2);
                device = device(pair[0]);
                if (device != null && (pair.length < 2 || !device.key.equals(pair[1]))) {
                    device = null;
                }
            }
            if (device == null) {
                request.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity("Not authorised").build());
                return;
            }
            signedIn.set(device);
        }
    }

    public class Devices implements DeviceResource {
        public synchronized void updateSyncStatus(String syncSessionId, SyncState syncState) {
            signedIn.get().syncStatuses.add(syncSessionId + " " + syncState);
        }

        public void updateSyncStatus(String deviceId, String syncSessionId, SyncState syncState) {
            throw new NotFound();
        }

        public DeviceView getCurrentDevice() {
            return signedIn.get().view;
        }

        public DeviceView getDevice(int id) {
            for (Device d : data.devices) {
                if (d.id == id) {
                    return d.view;
                }
            }
            throw new NotFound();
        }

        public List<Reference> getDevices() {
            throw new NotFound();
        }
    }

    public class Admins implements AdminResource {
        public AdminView getAdmin(int id) {
            return byId(data.admins, id);
        }

        public List<AdminView> getAdmins(IdList idList) {
            throw new NotFound();
        }
    }

    public class Students implements StudentResource {
        public List<Reference> getStudents() {
            throw new NotFound();
        }

        public List<StudentView> getStudents(IdList ids) {
            throw new NotFound();
        }

        public synchronized List<String> postActivity(int id, List<StudentActivityView> activities) {
            StudentBean student = byId(data.students, id);
            return store(data.activityLogs.computeIfAbsent(id, k -> new ArrayList<>()), activities, student::setActivityLogVersion);
        }

        public synchronized List<String> postAward(int id, List<StudentAchievementView> awards) {
            StudentBean student = byId(data.students, id);
            List<String> taken = new ArrayList<>();
            for (StudentAchievementView award : awards) {
                if (data.awards.contains(award.getUuid())) {
                    continue;
                }
                AchievementReferenceBean ref = (AchievementReferenceBean) byId(student.getAchievements(),
                        award.getAchievementId());
                ref.setAchieved(true);
                ref.setAchievedDate(award.getAwardedDate());
                data.awards.add(award.getUuid());
                taken.add(award.getUuid());
            }
            return taken;
        }

        public synchronized List<String> postProgress(int id, List<StudentProgressView> progress) {
            StudentBean student = byId(data.students, id);
            return store(data.progress.computeIfAbsent(id, k -> new ArrayList<>()), progress, student::setProgressVersion);
        }

        public synchronized List<String> postResponse(int id, List<StudentQuizView> quizResponses) {
            StudentBean student = byId(data.students, id);
            return store(data.responses.computeIfAbsent(id, k -> new ArrayList<>()), quizResponses, student::setResponsesVersion);
        }

        public StudentView getStudent(int id) {
            return byId(data.students, id);
        }

        public List<CategoryReference> getCategoryStatuses(int id) {
            throw new NotFound();
        }

        public List<StudentProgressView> getProgress(int id) {
            byId(data.students, id);
            return new ArrayList<>(data.progress.getOrDefault(id, new ArrayList<>()));
        }

        public List<StudentAchievementView> getAwards(int id) {
            throw new NotFound();
        }

        public List<StudentQuizView> getResponses(int id) {
            byId(data.students, id);
            return new ArrayList<>(data.responses.getOrDefault(id, new ArrayList<>()));
        }

        public List<StudentActivityView> getActivityLog(int id) {
            byId(data.students, id);
            return new ArrayList<>(data.activityLogs.getOrDefault(id, new ArrayList<>()));
        }
    }

    public class Categories implements CategoryResource {
        public List<Reference> getCategories() {
            throw new NotFound();
        }

        public List<CategoryView> getCategory(IdList idList) {
            throw new NotFound();
        }

        public CategoryView getCategory(int id) {
            return byId(data.categories, id);
        }
    }

    public class Questions implements QuestionResource {
        public List<Reference> getQuestions() {
            throw new NotFound();
        }

        public List<QuestionView> getQuestions(IdList idList) {
            return new ArrayList<>(byIds(data.questions, idList));
        }

        public QuestionView getQuestion(int id) {
            return byId(data.questions, id);
        }
    }

    public class Quizzes implements QuizResource {
        public List<Reference> getQuizzes() {
            throw new NotFound();
        }

        /**
         * A dynamic quiz becomes a quiz of its category, in learning mode, its questions in the
         * order given; a uuid already held is not stored again.
         */
        public synchronized List<String> postQuizzes(List<DynamicQuizView> posted) {
            List<String> taken = new ArrayList<>();
            for (DynamicQuizView dq : posted) {
                if (holds(data.quizzes, dq.getUuid())) {
                    continue;
                }
                CategoryBean category = byId(data.categories, dq.getCategoryId());
                QuizBean quiz = new QuizBean();
                quiz.setId(data.quizzes.stream().mapToInt(QuizBean::getId).max().orElse(0) + 1);
                quiz.setVersion("1");
                quiz.setUuid(dq.getUuid());
                quiz.setComplexity(dq.getComplexity());
                quiz.setMode(QuizView.Mode.LEARNING);
                quiz.setStatus(Status.ACTIVE);
                List<OrderedReference> questions = new ArrayList<>();
                for (int i = 0; i < dq.getQuestionIds().size(); i++) {
                    OrderedReferenceBean ref = new OrderedReferenceBean();
                    ref.setId(dq.getQuestionIds().get(i));
                    ref.setVersion(byId(data.questions, ref.getId()).getVersion());
                    ref.setOrder(i + 1);
                    questions.add(ref);
                }
                quiz.setQuestions(questions);
                data.quizzes.add(quiz);
                Map<String, Object> ref = new HashMap<>();
                ref.put("id", quiz.getId());
                ref.put("version", quiz.getVersion());
                ref.put("uuid", quiz.getUuid());
                category.getQuizzes().add(mapper.convertValue(ref, QuizReference.class));
                taken.add(dq.getUuid());
            }
            return taken;
        }

        public List<QuizView> getQuizzes(IdList idList) {
            return new ArrayList<>(byIds(data.quizzes, idList));
        }

        public QuizView getQuiz(int id) {
            return byId(data.quizzes, id);
        }
    }

    public class MasteryMatrices implements MasteryMatrixResource {
        public MasteryMatrixView getMasteryMatrix(int id) {
            return byId(data.masteryMatrices, id);
        }

        public List<MasteryMatrixView> getMasteryMatrices(IdList idList) {
            throw new NotFound();
        }
    }

    public class Qsms implements QuizSelectionMatrixResource {
        public List<QsmView> geQsms(IdList idList) {
            throw new NotFound();
        }

        public QsmView getQsm(int id) {
            return byId(data.qsms, id);
        }
    }

    public class Achievements implements AchievementResource {
        public List<AchievementView> getAchievements(IdList idList) {
            throw new NotFound();
        }

        public AchievementView getAchievement(int id) {
            return byId(data.achievements, id);
        }
    }
}
